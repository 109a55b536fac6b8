package empire.common.b.b;

/** The account's login on a region: session a, user id b and the game server d to play on. */
public class LoginSession
{
	public int a;
	public String b;
	public int d;
}
