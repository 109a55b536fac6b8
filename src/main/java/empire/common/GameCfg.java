package empire.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Game settings: costs, limits and intervals. The defaults below may be changed by the text of
 * the game's config file (assets game.cfg), one "NAME=value" a line, NAME being one of the
 * fields; "#" starts a comment line. NEW_ITEMS is a comma-separated list of item ids.
 */
public class GameCfg
{
	/** Money 2 to jump to another map from the world map. */
	public static int COST_JUMP_MAP_MONEY2 = 10;
	/** Money 2 to buy energy back to full. */
	public static int COST_BUY_ENERGY_MONEY2 = 20;
	/** Money 2 to reset the ladder challenge wait. */
	public static int COST_RESET_CHALLENGE_TIME_MONEY2 = 5;
	/** Money 2 to reset a pet's level, and its talent. */
	public static int COST_RESET_PET_LEVEL_MONEY2 = 30;
	public static int COST_RESET_PET_TALENT_MONEY2 = 30;
	/** Money 2 a bag extension costs for each extension bought (the n-th costs n times this). */
	public static int COST_BUY_BAG_MONEY2 = 50;
	/** Money 2 a pet slot costs for each slot bought (the n-th costs n times this). */
	public static int COST_BUY_PET_SLOT_MONEY2 = 50;
	/** Money 3 to compose two pets, for each quality step (quality 0 costs this once). */
	public static int COST_COMPOSE_PET_MONEY3 = 100;
	/** Money 3 to forget a skill. */
	public static int DROP_SKILL_MONEY3 = 50;
	/** Pet slots a player has before buying any. */
	public static int DEFAULT_PET_SLOT_COUNT = 3;
	public static int MAX_PLAYER_SKILL_COUNT = 20;
	public static int MAX_ENERGY = 100;
	public static int MAX_DUNGEON_REWARD_COUNT = 3;
	public static int MAX_LADDER_CHALLENGE_COUNT = 5;
	/** Milliseconds between two ladder challenges. */
	public static long LADDER_CHALLENGE_INTERVAL = 10 * 60 * 1000L;
	/** Percent of the price a trade house buyer pays as tax. */
	public static int TRADE_GOOD_BUY_TAX = 5;
	public static int MAX_CHAT_CHAR_SIZE = 60;
	public static int MIN_NAME_LENGTH = 2;
	public static int MAX_NAME_LENGTH = 6;
	/** Days a mail is kept. */
	public static int MAIL_KEEP_DAYS = 30;
	/** The mission id that closes the main mission chain (it is never listed). */
	public static int LAST_MISSION = 9999;
	/** Item ids of the equipment a new player puts on at once when a mission gives it. */
	public static String NEW_ITEMS = "";

	private static int[] newItems = new int[0];

	private GameCfg()
	{
	}

	/** Reads the settings from the config file's text; null leaves the defaults. */
	public static void init(String data)
	{
		if (data == null)
			return;
		for (String line : data.split("\n"))
		{
			line = line.trim();
			int eq = line.indexOf('=');
			if (line.length() == 0 || line.startsWith("#") || eq <= 0)
				continue;
			set(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
		}
		String[] ids = NEW_ITEMS.length() == 0 ? new String[0] : NEW_ITEMS.split(",");
		newItems = new int[ids.length];
		for (int i = 0; i < ids.length; i++)
			newItems[i] = Integer.parseInt(ids[i].trim());
	}

	private static void set(String name, String value)
	{
		try
		{
			Field f = GameCfg.class.getField(name);
			if (!Modifier.isStatic(f.getModifiers()))
				return;
			if (f.getType() == int.class)
				f.setInt(null, Integer.parseInt(value));
			else if (f.getType() == long.class)
				f.setLong(null, Long.parseLong(value));
			else if (f.getType() == String.class)
				f.set(null, value);
		}
		catch (Exception e)
		{
			System.out.println("GameCfg: bad setting " + name + "=" + value);
		}
	}

	/** Money 2 the n-th bag extension costs. */
	public static int getBuyBagCost(int n)
	{
		return COST_BUY_BAG_MONEY2 * n;
	}

	/** Money 2 the n-th pet slot bought after the default ones costs (n from 0). */
	public static int getCostBuyPetSlot(int bought)
	{
		return COST_BUY_PET_SLOT_MONEY2 * (bought + 1);
	}

	/** Money 3 composing two pets of the quality costs. */
	public static int getComposePetCostMoney(byte quality)
	{
		return COST_COMPOSE_PET_MONEY3 * (quality + 1);
	}

	/** Whole days left before a mail sent at the time (milliseconds) is deleted. */
	public static int getMailExpireDays(long sendTime)
	{
		long left = sendTime + MAIL_KEEP_DAYS * 24L * 3600L * 1000L - System.currentTimeMillis();
		return (int) (left / (24L * 3600L * 1000L));
	}

	/** Whether the item is new-player equipment to put on at once. */
	public static boolean isNewItem(int itemID)
	{
		for (int id : newItems)
			if (id == itemID)
				return true;
		return false;
	}
}
