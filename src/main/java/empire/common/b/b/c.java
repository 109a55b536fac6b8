package empire.common.b.b;

/** The server answers a battle plan; -125 means the battle has ended. */
public class c extends empire.common.b.Reply
{
	public short a()
	{
		return 14;
	}
}
