package empire.common.b.b;

/** The server sends another player's details d. */
public class y extends empire.common.b.Reply
{
	public empire.common.data.ak d;

	public short a()
	{
		return 9;
	}
}
