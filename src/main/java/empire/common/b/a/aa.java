package empire.common.b.a;

/** The server renames player b to c. */
public class aa extends empire.common.b.a_2
{
	public int b;
	public String c;

	public short a()
	{
		return 122;
	}
}
