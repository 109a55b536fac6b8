package empire.common.b.a;

/** The server changes team c: op b 1 sends the whole team f, 2 member d joins, 3 member e leaves, 4 and 5 member e follows or stops, 7 e leads, 8 the team breaks up. */
public class ag extends empire.common.b.a_2
{
	public byte b;
	public int c;
	public empire.common.data.x d;
	public int e;
	public empire.common.data.ax f;

	public short a()
	{
		return 112;
	}
}
