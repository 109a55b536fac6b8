package empire.common.f;

/** Asks the server for the daily login reward, or to hand it out. */
public class ag extends a_2
{
	public static final byte BROWSE = 1;
	public static final byte GET = 2;

	public byte op;

	private ag()
	{
	}

	private ag(byte op)
	{
		this.op = op;
	}

	public static ag b()
	{
		return new ag(BROWSE);
	}

	public static ag c()
	{
		return new ag(GET);
	}
}
