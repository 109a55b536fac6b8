package empire.common.f;

/** Asks the server to rename the character. */
public class at extends a_2
{
	public String name;

	private at()
	{
	}

	public at(String name)
	{
		this.name = name;
	}
}
