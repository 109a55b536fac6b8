package empire.common.data;

/** A mission the player has accepted: the mission id and the progress of its four targets. */
public class am
{
	public int a;
	public int b_3;
	public int c;
	public int d;
	public int e;

	private am()
	{
	}

	public am(int missionID)
	{
		a = missionID;
	}

	/** The progress of the target. */
	public int a(byte target)
	{
		switch (target)
		{
		case 0:
			return b_3;
		case 1:
			return c;
		case 2:
			return d;
		case 3:
			return e;
		default:
			return 0;
		}
	}

	/** Sets the progress of the target. */
	public void b(int target, int amount)
	{
		switch (target)
		{
		case 0:
			b_3 = amount;
			break;
		case 1:
			c = amount;
			break;
		case 2:
			d = amount;
			break;
		case 3:
			e = amount;
			break;
		}
	}

	/** Adds to the progress of the target. */
	public void a(int target, int amount)
	{
		b(target, a((byte) target) + amount);
	}
}
