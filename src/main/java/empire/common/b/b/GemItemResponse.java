package empire.common.b.b;

/** The server answers setting a gem in an item; the items' changes follow as controls. */
public class GemItemResponse extends empire.common.b.Reply
{
	public short a()
	{
		return 38;
	}
}
