package empire.common.b.b;

/** The server answers deleting a player. */
public class DeletePlayerResponse extends empire.common.b.Reply
{
	public short a()
	{
		return 6;
	}
}
