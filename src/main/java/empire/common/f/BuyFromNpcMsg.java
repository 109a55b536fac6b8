package empire.common.f;

/** The shop purchase request under the name the NPC shop uses; see l. */
public class BuyFromNpcMsg extends l
{
	private BuyFromNpcMsg()
	{
	}

	public BuyFromNpcMsg(int shopId, int goodsId, byte num)
	{
		super(shopId, goodsId, num);
	}
}
