package empire.common.b.a;

/** The server changes the player's bag: op b 1 adds f to the stack of item e in slot c, 2 puts item d (null empties it) in slot c, 3 puts the new item g in its own slot. */
public class e extends empire.common.b.a_2
{
	public byte b;
	public short c;
	public empire.common.data.al d;
	public int e;
	public long f;
	public empire.common.data.al g;

	public short a()
	{
		return 102;
	}
}
