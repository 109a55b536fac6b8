package empire.common.b.b;

/** The server answers skill operation d. */
public class aw extends empire.common.b.Reply
{
	public byte d;

	public short a()
	{
		return 11;
	}
}
