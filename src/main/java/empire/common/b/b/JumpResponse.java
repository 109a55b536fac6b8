package empire.common.b.b;

/** The server answers a jump to another map; the new map follows as a world update. */
public class JumpResponse extends empire.common.b.Reply
{
	public short a()
	{
		return 8;
	}
}
