package empire.common.f;

/** Asks the server about mail: list, read, write, write to the GM, take the attachment, reject, delete. */
public class ai extends a_2
{
	public static final byte BROWSE = 1;
	public static final byte READ = 2;
	public static final byte GM = 3;
	public static final byte SEND = 4;
	public static final byte DELETE = 5;
	public static final byte ACCEPT = 6;
	public static final byte REJECT = 7;

	public byte op;
	/** BROWSE: 1 for the first page, 2 for the next; GM: the kind of question. */
	public byte type;
	/** BROWSE: how many mails a page holds. */
	public byte page;
	/** The mail; BROWSE: the last mail of the page before. */
	public int mailId;
	/** BROWSE: which mails are listed. */
	public byte sign;
	public String title;
	/** SEND: the receiver's name. */
	public String name;
	public String content;
	/** SEND: the attached item, its kind and number. */
	public int itemId;
	public byte itemType;
	public short itemNum;
	/** SEND: the money the receiver pays for the attachment, and the money sent. */
	public int price;
	public int count;
	public int priceType1;
	public int priceType2;

	private ai()
	{
	}

	private ai(byte op, int mailId)
	{
		this.op = op;
		this.mailId = mailId;
	}

	public static ai a(byte type, byte page, int mailId, byte sign)
	{
		ai m = new ai(BROWSE, mailId);
		m.type = type;
		m.page = page;
		m.sign = sign;
		return m;
	}

	public static ai a(int mailId)
	{
		return new ai(READ, mailId);
	}

	public static ai a(byte type, String content)
	{
		ai m = new ai(GM, 0);
		m.type = type;
		m.content = content;
		return m;
	}

	public static ai a(String title, String name, String content)
	{
		ai m = new ai(SEND, 0);
		m.title = title;
		m.name = name;
		m.content = content;
		return m;
	}

	public static ai b(int mailId)
	{
		return new ai(DELETE, mailId);
	}

	public static ai c(int mailId)
	{
		return new ai(ACCEPT, mailId);
	}

	public static ai d(int mailId)
	{
		return new ai(REJECT, mailId);
	}

	/** Attaches an item to a mail being written. */
	public void a(int itemId, byte itemType, short itemNum)
	{
		this.itemId = itemId;
		this.itemType = itemType;
		this.itemNum = itemNum;
	}

	public void a(int price, int count)
	{
		this.price = price;
		this.count = count;
	}

	public void b(int priceType1, int priceType2)
	{
		this.priceType1 = priceType1;
		this.priceType2 = priceType2;
	}
}
