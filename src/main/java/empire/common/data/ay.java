package empire.common.data;

import empire.common.GameCfg;

/**
 * A good in the trade house: its id (a), seller (c), kind (d: 1 an item, 2 a pet, 3 silver), the
 * item or pet id (e), count or silver amount (f), the item's gems (g to j; g is the pet's icon for
 * a pet), improve count (k) and durability (l), the price in money 3 and money 2 (m, n), state
 * (o: 1 on sale, 3 sold), the pet's name and level (r, s) and the minutes left on sale (u,
 * below 0 when expired).
 */
public class ay
{
	public int a;
	public String c;
	public byte d;
	public int e;
	public int f;
	public int g;
	public int h;
	public int i;
	public int j;
	public byte k;
	public short l;
	public int m;
	public int n;
	public byte o;
	public String r;
	public short s;
	public int u;

	public ay()
	{
	}

	/** The tax a buyer pays on top of the price. */
	public static int a(int price)
	{
		return price * GameCfg.TRADE_GOOD_BUY_TAX / 100;
	}
}
