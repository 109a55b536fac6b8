package empire.common.b.a;

import java.util.List;

/** The server changes the player's item formulas: op d 1 adds formulas c, 2 removes formula b. */
public class n extends empire.common.b.a_2
{
	public int b;
	public List<Integer> c;
	public byte d;

	public short a()
	{
		return 126;
	}
}
