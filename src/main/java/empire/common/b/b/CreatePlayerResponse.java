package empire.common.b.b;

/** The server has created the player d. */
public class CreatePlayerResponse extends empire.common.b.Reply
{
	public empire.common.data.ai d;

	public short a()
	{
		return 3;
	}
}
