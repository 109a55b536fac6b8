package empire.common.f;

/** Asks the server to challenge a player to a fight, or to accept a challenge. */
public class an extends a_2
{
	public static final byte REQUEST = 1;
	public static final byte ACCEPT = 2;

	public byte op;
	/** REQUEST: the player challenged; ACCEPT: the challenge's request id. */
	public int id;

	private an()
	{
	}

	private an(byte op, int id)
	{
		this.op = op;
		this.id = id;
	}

	public static an a(int playerId)
	{
		return new an(REQUEST, playerId);
	}

	public static an b(int reqId)
	{
		return new an(ACCEPT, reqId);
	}
}
