package empire.c;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The resource check: the version of the resources a folder holds, and what the resource server
 * says to fetch (protocol in the notes: GET url?version=V&channel=C&cp=P, reply lines
 * "key=value").
 */
public class d
{
	/** The file in the resource folder that holds its version number. */
	public static final String VERSION_FILE = "res.ver";

	private static final int TIMEOUT = 15000;

	private d()
	{
	}

	/** The version of the resources in the folder; 0 when it has none. */
	public static int a(String resPath)
	{
		File f = new File(resPath, VERSION_FILE);
		if (!f.isFile())
			return 0;
		BufferedReader in = null;
		try
		{
			in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
			String line = in.readLine();
			return line == null ? 0 : Integer.parseInt(line.trim());
		}
		catch (Exception e)
		{
			return 0;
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

	/**
	 * Asks the resource server what to fetch for the version. A timeout gives the answer code -99;
	 * other failures throw.
	 */
	public static e a(String url, int version, int channel, String cp) throws IOException
	{
		String query = "version=" + version + "&channel=" + channel + "&cp=" + URLEncoder.encode(cp == null ? "" : cp, "UTF-8");
		HttpURLConnection con = (HttpURLConnection) new URL(url + (url.indexOf('?') < 0 ? "?" : "&") + query).openConnection();
		con.setConnectTimeout(TIMEOUT);
		con.setReadTimeout(TIMEOUT);
		e result = new e();
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			try
			{
				String line;
				while ((line = in.readLine()) != null)
				{
					int eq = line.indexOf('=');
					if (eq <= 0)
						continue;
					String key = line.substring(0, eq).trim();
					String value = line.substring(eq + 1).trim();
					if ("code".equals(key))
						result.a = Integer.parseInt(value);
					else if ("text".equals(key))
						result.b = value;
					else if ("version".equals(key))
						result.c = Integer.parseInt(value);
					else if ("url".equals(key))
						result.d = value.length() == 0 ? null : value;
					else if ("spareUrl".equals(key))
						result.e = value.length() == 0 ? null : value;
					else if ("file".equals(key))
						result.f.add(value);
					else if ("clientUrl".equals(key))
						result.g = value;
				}
			}
			finally
			{
				in.close();
			}
		}
		catch (SocketTimeoutException ex)
		{
			result.a = -99;
		}
		finally
		{
			con.disconnect();
		}
		return result;
	}
}
