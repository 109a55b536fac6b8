package empire.common.data;

import java.util.ArrayList;
import java.util.List;

/** A mission reward: experience (a), money 2 (b), money 3 (c) and items (d, each {item id, count}). */
public class y
{
	public int a;
	public int b;
	public int c;
	public List<int[]> d = new ArrayList<int[]>();

	public y()
	{
	}
}
