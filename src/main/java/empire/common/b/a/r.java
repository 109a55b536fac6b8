package empire.common.b.a;

/** The server logs the player out; a negative b comes with the text c. */
public class r extends empire.common.b.a_2
{
	public byte b;
	public String c;

	public short a()
	{
		return 119;
	}
}
