package empire.common.data;

/** The powers items, skills and buffs give. */
public class ap
{
	private ap()
	{
	}

	/**
	 * Whether the power's values are hundredths of a percent: the critical rates (47, 48), the
	 * critical damage reduction (39) and the chances and shares of the special powers 100 to 199.
	 */
	public static boolean a(short power)
	{
		return power == 39 || power == 47 || power == 48 || power >= 100 && power < 200;
	}
}
