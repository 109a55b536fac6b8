package empire.common.data;

/**
 * The last ladder battle of a player: attacker id (a), the attacker's and defender's rank (b, d)
 * and the result (e: 1 the defender won, 2 the attacker won).
 */
public class d
{
	public int a;
	public short b;
	public short d;
	public byte e;

	public d()
	{
	}
}
