package empire.common.b.a;

/** The server sets automatic battle skills d for the player (op b 1) or for its pet c (op 2). */
public class ac extends empire.common.b.a_2
{
	public byte b;
	public int c;
	public int[] d;

	public short a()
	{
		return 135;
	}
}
