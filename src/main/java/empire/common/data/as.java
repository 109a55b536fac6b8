package empire.common.data;

/** A game server of a region: its id and socket address (d, "host:port"). */
public class as
{
	public int id;
	public String d;

	private as()
	{
	}

	public as(int id, String address)
	{
		this.id = id;
		d = address;
	}

	public String toString()
	{
		return "as[" + id + " " + d + "]";
	}
}
