package empire.common.data;

/**
 * A world buff (sheet table/world_buff.dat holds the buffs; the columns are the fields up to
 * expireDate). A buff a player has also carries what is left of it.
 */
public class WorldBuff
{
	public int id;
	public String name;
	public String desc;
	public int icon;
	/** 1 lasts for an amount (totalValue), 2 for a time (ownTime), 3 until a date (expireDate). */
	public byte type;
	/** The power the buff gives (200 recovers HP and MP, 201 and 202 give experience). */
	public short power;
	public int powerValue;
	public int totalValue;
	/** Minutes the buff lasts. */
	public int ownTime;
	public long expireDate;
	/** The amount left of a type 1 buff. */
	public int count;
	/** Seconds left when the buff arrived. */
	public int leftTime;
	/** When the buff runs out, worked out on arrival from leftTime. */
	public transient long expireTime;

	public WorldBuff()
	{
	}

	public byte getType()
	{
		return type;
	}
}
