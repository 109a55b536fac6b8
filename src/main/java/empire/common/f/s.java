package empire.common.f;

/** Asks the server to redeem an exchange code. */
public class s extends a_2
{
	public String code;

	private s()
	{
	}

	public s(String code)
	{
		this.code = code;
	}
}
