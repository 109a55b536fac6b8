package empire.common.data;

/**
 * A helper fighting for a model (model type 4): an assistant (b_4 is 1) or a hired soldier
 * (b_4 is 2), with its monster sprite (i), the soldier shop entry it was hired from (q), its
 * intro (M) and the date the hire ends (a, 0 or less for never). helperId and monsterId repeat
 * c and i under the names the helper menu reads.
 */
public class i extends z
{
	public long a;
	public byte b_4;
	public short i;
	public int q;
	public String M;
	public transient int helperId;
	public transient short monsterId;

	public i()
	{
		type = 4;
	}

	public i(int helperID, String name, short sprite)
	{
		super((byte) 4, helperID, name);
		helperId = helperID;
		i = monsterId = sprite;
	}

	/** An attribute's value, as c(int). */
	public int getValue(int attr)
	{
		return c(attr);
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		super.decoded();
		helperId = c;
		monsterId = i;
	}
}
