package empire.common.data;

/**
 * A skill at one level (sheet table/skill.dat, one row a skill level; the columns are these
 * fields). Player skills have ids below 10000.
 */
public class Skill
{
	public int id;
	public byte level;
	public String name;
	public byte job;
	/** 1 active, 2 passive, 3 round (automatic in battle). */
	public byte type;
	public short icon;
	public String info;
	public short reqLevel;
	public int reqMoney3;
	/** Weapon kind needed (see Item), 17 any melee weapon, 18 any ranged weapon, 0 none. */
	public byte reqWeapon;
	public byte range;
	public byte round;
	/** 1 melee, 2 ranged, 3 magic. */
	public byte atkType;
	public int damage;
	public int bonus;
	/** 0 HP, 1 hundredths of a percent of max HP, 2 MP, 3 hundredths of a percent of max MP. */
	public byte costType;
	public int costValue;
	public short activePower1;
	public int activePowerValue1;
	public byte activePowerStatus1;
	public short activePower2;
	public int activePowerValue2;
	public byte activePowerStatus2;
	public short passivePower1;
	public int passivePowerValue1;
	public short passivePower2;
	public int passivePowerValue2;

	public Skill()
	{
	}

	/** The cache key of a skill id and level. */
	public static int getKey(int id, byte level)
	{
		return id * 256 + (level & 0xff);
	}

	public int getKey()
	{
		return getKey(id, level);
	}

	/** The attribute the skill costs: 16 HP or 17 MP. */
	public short getUseCostAttrId()
	{
		return costType == 0 || costType == 1 ? (short) 16 : (short) 17;
	}

	/** The amount the skill costs, given the model's max HP and max MP. */
	public int getUseCostAttrValue(int hpLmt, int mpLmt)
	{
		switch (costType)
		{
		case 1:
			return (int) ((long) hpLmt * costValue / 10000);
		case 3:
			return (int) ((long) mpLmt * costValue / 10000);
		default:
			return costValue;
		}
	}

	/** Whether one of the active powers puts the status on its target. */
	public boolean isActivePowerStatus(int status)
	{
		return activePower1 != 0 && activePowerStatus1 == status || activePower2 != 0 && activePowerStatus2 == status;
	}
}
