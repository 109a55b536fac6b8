package empire.common.b.b;

/** The server answers improving an item; the item's change follows as controls. */
public class ImproveItemResponse extends empire.common.b.Reply
{
	public short a()
	{
		return 37;
	}
}
