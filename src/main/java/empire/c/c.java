package empire.c;

import java.io.File;

/** The MD5 of a file, as Md5Util.md5. */
public class c
{
	private c()
	{
	}

	public static String a(File file)
	{
		return Md5Util.md5(file);
	}
}
