package empire.common.f;

/** Asks the server for the login or pay reward, or to hand it out. */
public class ae extends a_2
{
	public static final byte BROWSE_LOGIN = 1;
	public static final byte GET_LOGIN = 2;
	public static final byte BROWSE_PAY = 3;
	public static final byte GET_PAY = 4;

	public byte op;

	private ae()
	{
	}

	private ae(byte op)
	{
		this.op = op;
	}

	public static ae b()
	{
		return new ae(BROWSE_LOGIN);
	}

	public static ae c()
	{
		return new ae(GET_LOGIN);
	}

	public static ae d()
	{
		return new ae(BROWSE_PAY);
	}

	public static ae e()
	{
		return new ae(GET_PAY);
	}
}
