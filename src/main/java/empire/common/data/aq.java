package empire.common.data;

/**
 * A server region: key (a), name (b), the address of its HTTP gate (c) and of its game server
 * socket (d, "host:port"), and its state (f: 0 to 3, from quiet to full).
 */
public class aq
{
	public String a;
	public String b;
	public String c;
	public String d;
	public byte f;

	public aq()
	{
	}

	public aq(String key, String name, String httpUrl, String socketAddress, byte state)
	{
		a = key;
		b = name;
		c = httpUrl;
		d = socketAddress;
		f = state;
	}

	public String toString()
	{
		return "aq[" + a + " " + b + " http=" + c + " socket=" + d + " state=" + f + "]";
	}
}
