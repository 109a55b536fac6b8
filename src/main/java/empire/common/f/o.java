package empire.common.f;

/** Asks the server to open a pay order for a pay template. */
public class o extends a_2
{
	public int payTempId;

	private o()
	{
	}

	public o(int payTempId)
	{
		this.payTempId = payTempId;
	}
}
