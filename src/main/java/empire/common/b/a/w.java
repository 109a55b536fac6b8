package empire.common.b.a;

/** The server notifies a count: type f with value g. */
public class w extends empire.common.b.a_2
{
	/** Types f: trade money to collect, new system mail, GM mail, player mail. */
	public static final byte b = 1;
	public static final byte c = 2;
	public static final byte d = 3;
	public static final byte e = 4;

	public byte f;
	public int g;

	public short a()
	{
		return 137;
	}
}
