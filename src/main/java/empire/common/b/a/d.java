package empire.common.b.a;

/** The server sets attribute d of item c in bag slot b to e. */
public class d extends empire.common.b.a_2
{
	public short b;
	public int c;
	public byte d;
	public int e;

	public short a()
	{
		return 125;
	}
}
