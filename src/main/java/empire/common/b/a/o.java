package empire.common.b.a;

import java.util.List;

/** The server tells of players on map f_3: op e 0 brings players c (with their team d_3), op 1 takes player b away. */
public class o extends empire.common.b.a_2
{
	public int b;
	public List<empire.common.data.w> c;
	public empire.common.data.ax d_3;
	public byte e;
	public long f_3;

	public short a()
	{
		return 105;
	}
}
