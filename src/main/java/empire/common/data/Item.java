package empire.common.data;

/**
 * An item of the game data (sheet table/item.dat, one row an item; the columns are these fields).
 * <p>
 * Item types: 1 helmet, 2 shoulder, 3 chest, 4 wrist, 5 back, 6 legs, 7 feet, 8 ring,
 * 10 necklace, 11 earring, 12 shield, 15 fashion (armour, class 2); 17 to 31 weapons of kind
 * type - 16 (class 1), 33 off-hand weapon (class 1); 35 potion usable in the world and in battle,
 * 36 battle only, 37 world only (class 4 consumables); 40 item used on a pet, 41 formula book,
 * 42 other pet item, 38 material (class 7); 34 gem (class 5); 39 mission item (class 6).
 * Weapon kinds 1 to 6 fight in melee, 7 to 11 at range, 12 to 15 with magic; kinds 4 and up
 * take both hands.
 */
public class Item
{
	/** Powers with a special use. */
	public static final short POWER_HPMP_BUFF = 200;
	public static final short POWER_CATCH_PET = 202;
	public static final short POWER_WORLD_BUFF = 203;
	public static final short POWER_PET_TIREDNESS = 204;
	public static final short POWER_RECOVER_PET = 205;
	public static final short POWER_PET_SKILL = 210;
	public static final short POWER_PET_FRUIT = 213;

	public int id;
	public String name;
	public byte type;
	public byte quality;
	public short bagIcon;
	public String info;
	public short reqLevel;
	public byte reqJob;
	public byte reqSex;
	public int sellPrice;
	/** 0 binds nothing, 1 binds when equipped, 2 cannot be bound. */
	public byte bindType;
	public short maxDurability;
	public byte maxGemCount;
	public byte maxImproveCount;
	/** The power an improvement raises, and the value each improvement adds. */
	public short improvePower;
	public int improvePowerValue;
	/** Money (kinds 2 and 3) each improvement level costs. */
	public int improveMoney2;
	public int improveMoney3;
	public short power1;
	public int powerValue1;
	public short power2;
	public int powerValue2;
	public short power3;
	public int powerValue3;
	public short bindPower1;
	public int bindPowerValue1;
	public short bindPower2;
	public int bindPowerValue2;
	public int armor;
	public int weaponMinDamage;
	public int weaponMaxDamage;
	public int weaponHitrate;
	/** Strength efficiency of a weapon. */
	public int efficiency;
	public int moveSpeed;
	public byte range;
	public byte round;
	/** Time the item expires (milliseconds), or 0. */
	public long expireDate;
	/** Minutes the item lasts after it is got, or 0. */
	public int expireMinutes;

	public Item()
	{
	}

	public Item(int id)
	{
		this.id = id;
	}

	public int getKey()
	{
		return id;
	}

	/** 1 weapon, 2 armour, 4 consumable, 5 gem, 6 mission item, 7 other; 0 for unknown types. */
	public byte getItemClass()
	{
		if (type >= 1 && type <= 15)
			return 2;
		if (type >= 17 && type <= 31 || type == 33)
			return 1;
		if (type >= 35 && type <= 37)
			return 4;
		if (type == 34)
			return 5;
		if (type == 39)
			return 6;
		if (type >= 40 && type <= 42 || type == 38)
			return 7;
		return 0;
	}

	/** The weapon kind (1 to 15) of a main-hand weapon, else 0. */
	public byte getWeaponKind()
	{
		return type >= 17 && type <= 31 ? (byte) (type - 16) : 0;
	}

	/** 1 melee, 2 ranged, 3 magic for a main-hand weapon, else 0. */
	public byte getAttackType()
	{
		byte kind = getWeaponKind();
		if (kind <= 0)
			return 0;
		return kind <= 6 ? (byte) 1 : kind <= 11 ? (byte) 2 : (byte) 3;
	}

	public boolean is2Hand()
	{
		return getWeaponKind() >= 4;
	}

	public boolean isOffHand()
	{
		return type == 33 || type == 12;
	}

	public boolean enableEquip()
	{
		byte c = getItemClass();
		return c == 1 || c == 2;
	}

	public boolean enableDecompose()
	{
		return enableEquip() && quality > 0;
	}

	public boolean isCanImprove()
	{
		return enableEquip() && maxImproveCount > 0;
	}

	public boolean isStackable()
	{
		return !enableEquip();
	}

	public boolean isBattleUsable()
	{
		return type == 35 || type == 36;
	}

	public boolean isWorldUsable()
	{
		return type == 35 || type == 37 || type == 40 || type == 41;
	}

	public boolean isPower(int power)
	{
		return power1 == power || power2 == power || power3 == power;
	}

	public boolean isCatchPetItem()
	{
		return isPower(POWER_CATCH_PET);
	}

	public boolean isPetFruitItem()
	{
		return isPower(POWER_PET_FRUIT);
	}

	public boolean isPetTirednessItem()
	{
		return isPower(POWER_PET_TIREDNESS);
	}

	public boolean isPetSkillBook()
	{
		return isPower(POWER_PET_SKILL);
	}

	public boolean isRecoverPetHPMPItem()
	{
		return isPower(POWER_RECOVER_PET);
	}

	public byte getBindingType()
	{
		return bindType;
	}

	/** The item's value number key: 1 armour, 2 and 3 weapon damage, 4 efficiency, 5 move speed. */
	public int get(byte key)
	{
		switch (key)
		{
		case 1:
			return armor;
		case 2:
			return weaponMinDamage;
		case 3:
			return weaponMaxDamage;
		case 4:
			return efficiency;
		case 5:
			return moveSpeed;
		default:
			return 0;
		}
	}

	/** The value of improvePower after count improvements. */
	public int getImprovedPowerValue(int count)
	{
		return count <= 0 ? 0 : improvePowerValue * count;
	}

	/** Chance in percent that improvement to the level succeeds: 100 at level 1, 75 at level 4, at least 10. */
	public int getImproveRate(int level)
	{
		return Math.max(10, 100 - (level - 1) * 25 / 3);
	}

	/** Money 3 decomposing the item costs: half its sell price. */
	public int getDecomposeMoney3()
	{
		return sellPrice / 2;
	}

	public int getImproveReqMoney2(int level)
	{
		return improveMoney2 * level;
	}

	public int getImproveReqMoney3(int level)
	{
		return improveMoney3 * level;
	}
}
