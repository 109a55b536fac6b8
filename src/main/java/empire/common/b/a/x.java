package empire.common.b.a;

/** The server reports a payment done: pay item b, charge type c, order d. */
public class x extends empire.common.b.a_2
{
	public int b;
	public int c;
	public long d;

	public short a()
	{
		return 136;
	}
}
