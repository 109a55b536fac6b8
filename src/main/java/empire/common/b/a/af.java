package empire.common.b.a;

/** The server shows the system message b. */
public class af extends empire.common.b.a_2
{
	public String b;

	public short a()
	{
		return 132;
	}
}
