package empire.common.f;

/** Asks the trade house to search, list own goods, buy, cancel, pay out, or sell an item, money or a pet. */
public class ba extends a_2
{
	public static final byte BROWSE = 1;
	public static final byte MY_GOODS = 2;
	public static final byte BUY = 3;
	public static final byte CANCEL = 4;
	public static final byte GET_MONEY = 5;
	public static final byte SELL_ITEM = 6;
	public static final byte SELL_MONEY = 7;
	public static final byte SELL_PET = 8;

	public byte op;
	/** BROWSE: the kind of goods searched. */
	public byte type;
	public String keyword;
	public int minLevel;
	public int maxLevel;
	public int grade;
	/** BROWSE: where the page starts, and its size. */
	public int page;
	public int pageSize;
	/** BUY, CANCEL, GET_MONEY: the goods; SELL_PET: the pet. */
	public int goodId;
	/** SELL_ITEM: the bag slot and the number sold. */
	public short slot;
	public byte num;
	/** SELL_MONEY: the amount sold. */
	public int money;
	public int price;
	public int priceType;
	/** SELL_ITEM, SELL_MONEY: the rank the goods are listed under. */
	public int rank;

	private ba()
	{
	}

	private ba(byte op)
	{
		this.op = op;
	}

	public static ba a(byte type, String keyword, int minLevel, int maxLevel, int grade, int page, int pageSize)
	{
		ba m = new ba(BROWSE);
		m.type = type;
		m.keyword = keyword;
		m.minLevel = minLevel;
		m.maxLevel = maxLevel;
		m.grade = grade;
		m.page = page;
		m.pageSize = pageSize;
		return m;
	}

	public static ba b()
	{
		return new ba(MY_GOODS);
	}

	public static ba a(int goodId)
	{
		ba m = new ba(BUY);
		m.goodId = goodId;
		return m;
	}

	public static ba b(int goodId)
	{
		ba m = new ba(CANCEL);
		m.goodId = goodId;
		return m;
	}

	public static ba c(int goodId)
	{
		ba m = new ba(GET_MONEY);
		m.goodId = goodId;
		return m;
	}

	public static ba a(short slot, byte num, int price, int priceType, int rank)
	{
		ba m = new ba(SELL_ITEM);
		m.slot = slot;
		m.num = num;
		m.price = price;
		m.priceType = priceType;
		m.rank = rank;
		return m;
	}

	public static ba a(int money, int rank)
	{
		ba m = new ba(SELL_MONEY);
		m.money = money;
		m.rank = rank;
		return m;
	}

	public static ba a(int petId, int price, int priceType)
	{
		ba m = new ba(SELL_PET);
		m.goodId = petId;
		m.price = price;
		m.priceType = priceType;
		return m;
	}
}
