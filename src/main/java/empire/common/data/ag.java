package empire.common.data;

/**
 * An offer of the pay screen: id (a), pay type (b), tag (c), what is bought (money type d and
 * amount e), bonus points (g), the price (money type f and amount h), a gift item and count (i, j)
 * and the pay channel (k: 1 to 5). Kind 1 is paid with real money, kind 2 is an exchange of game
 * money.
 */
public class ag
{
	public static final byte KIND_PAY = 1;
	public static final byte KIND_EXCHANGE = 2;

	public int a;
	public byte b;
	public byte c;
	public byte d;
	public int e;
	public byte f;
	public int g;
	public int h;
	public int i;
	public int j;
	public byte k;
	public byte kind;

	public ag()
	{
	}

	/** Whether the offer is paid with real money. */
	public boolean a()
	{
		return kind == KIND_PAY;
	}

	/** Whether the offer is an exchange of game money. */
	public boolean b()
	{
		return kind == KIND_EXCHANGE;
	}
}
