package empire.common.f;

/** Asks the server for the list of activities. */
public class h extends a_2
{
	public h()
	{
	}
}
