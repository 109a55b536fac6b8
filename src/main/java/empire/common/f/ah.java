package empire.common.f;

/** Asks the server to log the character out. */
public class ah extends a_2
{
	public ah()
	{
	}
}
