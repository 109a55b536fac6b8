package empire.common.b.b;

/** The server sends the soldier shop d. */
public class k extends empire.common.b.Reply
{
	public empire.common.data.at d;

	public short a()
	{
		return 33;
	}
}
