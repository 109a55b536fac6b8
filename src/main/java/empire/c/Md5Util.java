package empire.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex text. */
public class Md5Util
{
	private Md5Util()
	{
	}

	/** The MD5 of the file's bytes, or null when the file cannot be read. */
	public static String md5(File file)
	{
		if (file == null || !file.isFile())
			return null;
		InputStream in = null;
		try
		{
			in = new FileInputStream(file);
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				md.update(buf, 0, n);
			return hex(md.digest());
		}
		catch (IOException e)
		{
			return null;
		}
		catch (NoSuchAlgorithmException e)
		{
			return null;
		}
		finally
		{
			if (in != null)
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
		}
	}

	private static String hex(byte[] b)
	{
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b)
		{
			sb.append(Character.forDigit((x >> 4) & 0xf, 16));
			sb.append(Character.forDigit(x & 0xf, 16));
		}
		return sb.toString();
	}
}
