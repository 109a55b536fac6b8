package empire.common.f;

/** Asks the server to revive the dead character. */
public class ap extends a_2
{
	public ap()
	{
	}
}
