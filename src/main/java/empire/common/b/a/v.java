package empire.common.b.a;

/** The server moves model b to cell (c, d). */
public class v extends empire.common.b.a_2
{
	public int b;
	public byte c;
	public byte d;

	public short a()
	{
		return 106;
	}
}
