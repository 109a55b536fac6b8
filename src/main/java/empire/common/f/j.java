package empire.common.f;

/** Asks the server for the notices. */
public class j extends a_2
{
	public j()
	{
	}
}
