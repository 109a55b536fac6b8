package empire.common.f;

/** Asks the server for the details of a player. */
public class y extends a_2
{
	public int playerId;

	private y()
	{
	}

	public y(int playerId)
	{
		this.playerId = playerId;
	}
}
