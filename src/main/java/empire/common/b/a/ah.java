package empire.common.b.a;

/** The server adds (op b 1) or removes (op 2) the player's own good d in the trade house. */
public class ah extends empire.common.b.a_2
{
	public byte b;
	public empire.common.data.ay d;

	public short a()
	{
		return 131;
	}
}
