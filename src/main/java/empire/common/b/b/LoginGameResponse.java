package empire.common.b.b;

/** The game server has logged the player in with game session d. */
public class LoginGameResponse extends empire.common.b.Reply
{
	public int d;

	public short a()
	{
		return 4;
	}
}
