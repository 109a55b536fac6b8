package empire.common.f;

/** Asks the server to dismiss a hired helper. */
public class as extends a_2
{
	public int soldierId;

	private as()
	{
	}

	public as(int soldierId)
	{
		this.soldierId = soldierId;
	}
}
