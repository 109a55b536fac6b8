package empire.common.f;

/** Asks the server for what changed in the world since a time stamp. */
public class ay extends a_2
{
	public int ts;

	private ay()
	{
	}

	public ay(int ts)
	{
		this.ts = ts;
	}
}
