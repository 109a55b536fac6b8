package empire.common.g;

/** Helpers for numbers held as text or in arrays. */
public class f
{
	private f()
	{
	}

	/** The values joined by sep; "null" for no array. */
	public static String a(int[] values, String sep)
	{
		if (values == null)
			return "null";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			if (i > 0)
				sb.append(sep);
			sb.append(values[i]);
		}
		return sb.toString();
	}

	/** The number the text holds, or def when it holds none. */
	public static int a(String text, int def)
	{
		if (text == null)
			return def;
		try
		{
			return Integer.parseInt(text.trim());
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}
}
