package empire.common.data;

/**
 * An item an item shop sells, with its price in money 1, 2 and 3 (b, c, d). itemId repeats a
 * under the name the item menu reads.
 */
public class av
{
	/** Item id. */
	public int a;
	public transient int itemId;
	public int b;
	public int c;
	public int d;

	private av()
	{
	}

	public av(int itemId, int b, int c, int d)
	{
		a = this.itemId = itemId;
		this.b = b;
		this.c = c;
		this.d = d;
	}

	public String toString()
	{
		return "av[item=" + a + " price=" + b + "/" + c + "/" + d + "]";
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		itemId = a;
	}
}
