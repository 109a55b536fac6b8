package empire.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * What a level-up brought: levels gained (a), the rise of attributes 26, 27, 30, 29 and 28 (b to
 * f) and the ids of the skills learnt with it (l).
 */
public class o
{
	public int a;
	public int b;
	public int c;
	public int d;
	public int e;
	public int f;
	public List<Integer> l = new ArrayList<Integer>();

	public o()
	{
	}
}
