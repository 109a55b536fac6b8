package empire.common.f;

/** Asks the server for the goods of a buff shop, or to buy a buff there. */
public class bb extends a_2
{
	public static final byte BROWSE = 1;
	public static final byte BUY = 2;

	public byte op;
	/** BROWSE: 1 the world buff shop, 2 the experience buff shop; BUY: the shop. */
	public int shopId;
	public int goodsId;

	private bb()
	{
	}

	public static bb a(int shopId)
	{
		bb m = new bb();
		m.op = BROWSE;
		m.shopId = shopId;
		return m;
	}

	public static bb a(int shopId, int goodsId)
	{
		bb m = new bb();
		m.op = BUY;
		m.shopId = shopId;
		m.goodsId = goodsId;
		return m;
	}
}
