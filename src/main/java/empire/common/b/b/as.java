package empire.common.b.b;

/** The server answers a rename; the new name follows as a rename control. */
public class as extends empire.common.b.Reply
{
	public short a()
	{
		return 25;
	}
}
