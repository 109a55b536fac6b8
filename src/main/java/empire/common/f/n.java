package empire.common.f;

/** Asks the server to post a chat message on a channel (or to a player). */
public class n extends a_2
{
	/** The chat channel. */
	public byte type;
	/** The receiving player, -1 for none. */
	public int targetId;
	public String msg;

	private n()
	{
	}

	public n(byte type, int targetId, String msg)
	{
		this.type = type;
		this.targetId = targetId;
		this.msg = msg;
	}
}
