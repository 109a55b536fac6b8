package empire.common;

/**
 * Battle ranges. Positions 0 to 9 are one side, 10 to 19 the other. A range's shape is its value
 * (1 to 6) or the same shape in the self (7 to 12), team (13 to 18) or enemy (19 to 24) family:
 * 2 three positions two apart, 3 five positions two apart, 4 a front/back pair, 5 the pair and
 * the position two further on, 6 the whole side; any other value hits one position.
 */
public class a_2
{
	private a_2()
	{
	}

	/**
	 * The positions a range hits when the actor aims it at the target position: around the target,
	 * or around the actor itself for a self range, on that position's side only.
	 */
	public static byte[] a(byte actorPos, byte range, byte targetPos)
	{
		byte centre = range >= 7 && range <= 12 ? actorPos : targetPos;
		if (centre < 0)
			return new byte[0];
		int start = centre < 10 ? 0 : 10;
		int end = start + 10;
		int[] offsets;
		int pair = centre % 2 == 1 ? -1 : 1;
		switch (range)
		{
		case 2:
		case 8:
		case 14:
		case 20:
			offsets = new int[] { -2, 0, 2 };
			break;
		case 3:
		case 9:
		case 15:
		case 21:
			offsets = new int[] { -4, -2, 0, 2, 4 };
			break;
		case 4:
		case 10:
		case 16:
		case 22:
			offsets = new int[] { 0, pair };
			break;
		case 5:
		case 11:
		case 17:
		case 23:
			offsets = new int[] { 0, pair, 2 };
			break;
		case 6:
		case 12:
		case 18:
		case 24:
			offsets = new int[10];
			for (int i = 0; i < 10; i++)
				offsets[i] = start + i - centre;
			break;
		default:
			offsets = new int[] { 0 };
			break;
		}
		byte[] hit = new byte[offsets.length];
		int n = 0;
		for (int off : offsets)
		{
			int pos = centre + off;
			if (pos >= start && pos < end)
				hit[n++] = (byte) pos;
		}
		byte[] result = new byte[n];
		System.arraycopy(hit, 0, result, 0, n);
		return result;
	}
}
