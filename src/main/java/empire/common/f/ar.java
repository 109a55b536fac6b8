package empire.common.f;

/** Asks the server to forget a forge formula. */
public class ar extends a_2
{
	public int formulaId;

	private ar()
	{
	}

	public ar(int formulaId)
	{
		this.formulaId = formulaId;
	}
}
