package empire.common.data;

/**
 * A server region: key (a), name (b), the address of its HTTP gate (c) and of its game server
 * socket (d, "host:port"), and its state (f: 0 to 3, from quiet to full). name, httpUrl and
 * socketAddress repeat b, c and d under the names the network code reads.
 */
public class aq
{
	public String a;
	public String b;
	public String name;
	public String c;
	public String httpUrl;
	public String d;
	public String socketAddress;
	public byte f;

	public aq()
	{
	}

	public aq(String key, String name, String httpUrl, String socketAddress, byte state)
	{
		a = key;
		b = this.name = name;
		c = this.httpUrl = httpUrl;
		d = this.socketAddress = socketAddress;
		f = state;
	}

	public String toString()
	{
		return "aq[" + a + " " + b + " http=" + c + " socket=" + d + " state=" + f + "]";
	}
}
