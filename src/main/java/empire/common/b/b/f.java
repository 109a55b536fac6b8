package empire.common.b.b;

/** The server answers a battle sync with the battle time d. */
public class f extends c
{
	public int d;

	public short a()
	{
		return 15;
	}
}
