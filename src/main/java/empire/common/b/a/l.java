package empire.common.b.a;

/** The server sends game data; the client keeps its own data sheets. */
public class l extends empire.common.b.a_2
{
	public short a()
	{
		return 100;
	}
}
