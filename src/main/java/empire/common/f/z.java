package empire.common.f;

/** Asks the login gate for the list of regions. */
public class z extends a_2
{
	public z()
	{
	}
}
