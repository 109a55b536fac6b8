package empire.common.f;

/** Tells the server where the character walked to. */
public class al extends a_2
{
	/** The full map id the character is on. */
	public long map;
	public byte x;
	public byte y;

	private al()
	{
	}

	public al(long map, byte x, byte y)
	{
		this.map = map;
		this.x = x;
		this.y = y;
	}
}
