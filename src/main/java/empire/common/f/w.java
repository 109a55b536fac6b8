package empire.common.f;

/** Asks the server for the recharge offers. */
public class w extends a_2
{
	public w()
	{
	}
}
