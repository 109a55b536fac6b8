package empire.common.g;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Formats dates and lengths of time. */
public class b
{
	private b()
	{
	}

	/** A date in a SimpleDateFormat pattern. */
	public static String a(Date date, String pattern)
	{
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * A length of time in milliseconds in a pattern of HH (hours), mm (minutes) and ss (seconds),
	 * each two digits at least. Without HH the minutes count the whole hours too.
	 */
	public static String a(long millis, String pattern)
	{
		long seconds = millis / 1000;
		long minutes = seconds / 60;
		String text = pattern;
		if (text.indexOf("HH") >= 0)
		{
			text = text.replace("HH", two(minutes / 60));
			minutes %= 60;
		}
		text = text.replace("mm", two(minutes));
		return text.replace("ss", two(seconds % 60));
	}

	private static String two(long n)
	{
		return n < 10 ? "0" + n : String.valueOf(n);
	}
}
