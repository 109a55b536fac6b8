package empire.common.f;

/** Asks the server to delete a character of the account. */
public class q extends a_2
{
	public int playerId;
	public String username;
	public int regionId;

	private q()
	{
	}

	public q(int playerId, String username, int regionId)
	{
		this.playerId = playerId;
		this.username = username;
		this.regionId = regionId;
	}
}
