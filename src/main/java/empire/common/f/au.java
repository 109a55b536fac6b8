package empire.common.f;

/** Asks the server to reset the current map. */
public class au extends a_2
{
	public au()
	{
	}
}
