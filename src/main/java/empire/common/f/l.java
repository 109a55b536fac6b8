package empire.common.f;

/** Asks the server to buy goods from a shop (an item shop or an NPC shop). */
public class l extends a_2
{
	public int shopId;
	public int goodsId;
	public byte num;

	protected l()
	{
	}

	public l(int shopId, int goodsId, byte num)
	{
		this.shopId = shopId;
		this.goodsId = goodsId;
		this.num = num;
	}
}
