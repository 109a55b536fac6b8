package empire.common.data;

/**
 * A mail attachment: an item (id a, count b_3, the sender's bag slot d, improve count e, gems
 * f to i, durability j, expiry k) and money 1, 2 and 3 (l, m, n).
 */
public class t
{
	public int a;
	public byte b_3;
	public short d;
	public byte e;
	public int f;
	public int g;
	public int h;
	public int i;
	public short j;
	public long k;
	public int l;
	public int m;
	public int n;

	public t()
	{
	}
}
