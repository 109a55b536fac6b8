package empire.common.f;

/** Asks the game server to enter the world with a character. */
public class ad extends a_2
{
	public int playerId;
	public String uid;
	/** The session the login gate gave the account. */
	public int session;

	private ad()
	{
	}

	public ad(int playerId, String uid, int session)
	{
		this.playerId = playerId;
		this.uid = uid;
		this.session = session;
	}
}
