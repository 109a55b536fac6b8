package empire.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A battle or ladder reward: player experience (a), pet experience (b), money 3 (c), reputation
 * (d) and items (e, each {item id, count}).
 */
public class f
{
	public int a;
	public int b;
	public int c;
	public int d;
	public List<int[]> e = new ArrayList<int[]>();

	public f()
	{
	}
}
