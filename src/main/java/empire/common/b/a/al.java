package empire.common.b.a;

import java.util.List;

/** The server puts the player on map c at cell (d, e), with the player's data f when bit 0 of b is set, the other players g, the teams h and the map's state i. */
public class al extends empire.common.b.a_2
{
	public int b;
	public Long c;
	public byte d;
	public byte e;
	public empire.common.data.ai f;
	public List<empire.common.data.w> g;
	public List<empire.common.data.ax> h;
	public empire.common.data.u i;

	public short a()
	{
		return 104;
	}
}
