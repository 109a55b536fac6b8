package empire.common.data;

/** A day of the login reward: the item (c), its count (d) and whether its name is shown (e is 1). */
public class r
{
	public int c;
	public int d;
	public byte e;

	private r()
	{
	}

	public r(int itemID, int count, byte showName)
	{
		c = itemID;
		d = count;
		e = showName;
	}
}
