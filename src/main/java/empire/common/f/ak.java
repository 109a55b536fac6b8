/*
 * Builds the mission request: each static factory pairs one of the three op codes with a mission
 * id through the private two-argument constructor.
 */
package empire.common.f;

/** Asks the server to accept, give up or complete a mission. */
public class ak extends a_2
{
	public static final byte ACCEPT = 1;
	public static final byte GIVE_UP = 2;
	public static final byte COMPLETE = 3;

	/**
	 * The no-argument constructor leaves this at 0.
	 */
	public byte op;
	public int missionId;

	private ak()
	{
	}

	private ak(byte op, int missionId)
	{
		this.op = op;
		this.missionId = missionId;
	}

	public static ak a(int missionId)
	{
		return new ak(ACCEPT, missionId);
	}

	public static ak b(int missionId)
	{
		return new ak(GIVE_UP, missionId);
	}

	public static ak c(int missionId)
	{
		return new ak(COMPLETE, missionId);
	}
}
