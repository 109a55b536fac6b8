package empire.common.f;

/** Asks the server for the world state around the character. */
public class bc extends a_2
{
	public bc()
	{
	}
}
