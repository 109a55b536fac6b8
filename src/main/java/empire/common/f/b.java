package empire.common.f;

/** Asks the server to spend attribute points, or an item that gives them. */
public class b extends a_2
{
	/** The item used for it. */
	public short itemIdx;
	/** The points added to each of the five attributes. */
	public short[] points;

	private b()
	{
	}

	public b(short itemIdx, short pt1, short pt2, short pt3, short pt4, short pt5)
	{
		this.itemIdx = itemIdx;
		this.points = new short[] { pt1, pt2, pt3, pt4, pt5 };
	}
}
