package empire.common.data;

/**
 * A helper (soldier) the soldier shop hires out: its id, name, monster sprite, level, intro, price
 * in money 1, 2 and 3, and how long the hire lasts (k minutes, or until the date l, or for ever
 * when both are 0).
 */
public class aw
{
	public int a;
	public String b_3;
	public int c;
	public short d;
	public String g;
	public int h;
	public int i;
	public int j;
	public int k;
	public long l;

	public aw()
	{
	}
}
