package empire.common.f;

/** Asks the server for the way to an NPC on a map. */
public class u extends a_2
{
	public int targetMapId;
	public int targetNpcId;

	private u()
	{
	}

	public u(int targetMapId, int targetNpcId)
	{
		this.targetMapId = targetMapId;
		this.targetNpcId = targetNpcId;
	}
}
