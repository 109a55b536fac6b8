package empire.common.f;

/** Asks the server for the state of the battle since a round and time stamp. */
public class SyncMsg extends a_2
{
	public byte round;
	public int ts;

	private SyncMsg()
	{
	}

	public SyncMsg(byte round, int ts)
	{
		this.round = round;
		this.ts = ts;
	}
}
