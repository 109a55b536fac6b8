package empire.common.data;

/**
 * The looks of a player: numbered values the sprite is drawn from (14 is the sex).
 */
public class m
{
	public static final int COUNT = 16;

	private int[] values = new int[COUNT];

	public m()
	{
	}

	public int a(byte index)
	{
		return index >= 0 && index < COUNT ? values[index] : 0;
	}

	public void a(byte index, int value)
	{
		if (index >= 0 && index < COUNT)
			values[index] = value;
	}
}
