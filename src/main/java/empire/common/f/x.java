package empire.common.f;

/** Asks the server for the details of a pet. */
public class x extends a_2
{
	public int petId;

	private x()
	{
	}

	public x(int petId)
	{
		this.petId = petId;
	}
}
