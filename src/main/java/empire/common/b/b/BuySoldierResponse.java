package empire.common.b.b;

/** The server answers hiring a soldier; the soldier follows as a helper control. */
public class BuySoldierResponse extends empire.common.b.Reply
{
	public short a()
	{
		return 34;
	}
}
