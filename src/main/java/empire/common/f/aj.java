package empire.common.f;

/** Asks the server to make an item by a forge formula. */
public class aj extends a_2
{
	public int formulaId;

	private aj()
	{
	}

	public aj(int formulaId)
	{
		this.formulaId = formulaId;
	}
}
