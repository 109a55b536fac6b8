package empire.common.f;

/** Asks the server to change the team: join, invite, accept, leave, follow, kick, appoint, dissolve. */
public class az extends a_2
{
	public static final byte REQ_JOIN = 1;
	public static final byte REQ_INVITE = 2;
	public static final byte ACCEPT_INVITE = 3;
	public static final byte ACCEPT_JOIN = 4;
	public static final byte LEAVE = 5;
	public static final byte FOLLOW = 6;
	public static final byte UNFOLLOW = 7;
	public static final byte KICK = 8;
	public static final byte APPOINT = 9;
	public static final byte DISSOLVE = 10;

	public byte op;
	/** The player meant, by the hash code of the name (the caller's id for LEAVE, APPOINT, DISSOLVE). */
	public int target;

	private az()
	{
	}

	private az(byte op, int target)
	{
		this.op = op;
		this.target = target;
	}

	/** Ask a team leader to join the team. */
	public static az a(int leader)
	{
		return new az(REQ_JOIN, leader);
	}

	/** Invite a player on the same map. */
	public static az b(int player)
	{
		return new az(REQ_INVITE, player);
	}

	public static az c(int player)
	{
		return new az(ACCEPT_INVITE, player);
	}

	public static az d(int teammate)
	{
		return new az(ACCEPT_JOIN, teammate);
	}

	public static az e(int id)
	{
		return new az(LEAVE, id);
	}

	public static az f(int player)
	{
		return new az(FOLLOW, player);
	}

	public static az g(int player)
	{
		return new az(UNFOLLOW, player);
	}

	public static az h(int player)
	{
		return new az(KICK, player);
	}

	public static az i(int id)
	{
		return new az(APPOINT, id);
	}

	public static az j(int id)
	{
		return new az(DISSOLVE, id);
	}
}
