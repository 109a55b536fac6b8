package empire.common;

import empire.common.data.Item;
import empire.common.data.Skill;
import empire.common.data.ae;
import empire.common.data.at;

/**
 * The game data the shared records look things up in: items, skills, item shops and mount
 * models. The client registers its own with setGameData.
 */
public abstract class b_2
{
	private static b_2 instance;

	public static b_2 getInstance()
	{
		return instance;
	}

	public static void setGameData(b_2 data)
	{
		instance = data;
	}

	public abstract Skill getSkill(int skillID, byte skillLevel);

	public abstract Item getItem(int itemID);

	public abstract at getItemShop(int shopID);

	public abstract ae getMountModel(int skinID);
}
