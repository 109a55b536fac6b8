package empire.common.g;

/** The library's log. */
public class d
{
	private d()
	{
	}

	/** Writes a line to the error stream. */
	public static void a(String msg)
	{
		System.err.println(msg);
	}
}
