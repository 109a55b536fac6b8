package empire.common.data;

/** A mount model (the game data has none yet). */
public class ae
{
	public ae()
	{
	}
}
