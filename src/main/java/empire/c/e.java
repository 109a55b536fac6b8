package empire.c;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the resource check: code (a; below 0 an error: -99 timed out, -100 the client
 * must be replaced, -101 the client is newer than the resources, -102 a newer client exists),
 * message (b), newest resource version (c), the URL the files are fetched from and a spare one
 * (d, e; d null when nothing is to be fetched), the files to fetch in order (f) and the URL of
 * the newer client (g).
 */
public class e
{
	public int a;
	public String b;
	public int c;
	public String d;
	public String e;
	public List<String> f = new ArrayList<String>();
	public String g;

	public e()
	{
	}
}
