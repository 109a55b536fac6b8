package empire.common.data;

/** Skill shortcuts: the skill id at each shortcut position (0 for none). */
public class g
{
	public static final int COUNT = 4;

	public int[] a = new int[COUNT];

	public g()
	{
	}

	public void a(int index, int skillID)
	{
		if (index >= 0 && index < a.length)
			a[index] = skillID;
	}
}
