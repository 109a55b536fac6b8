package empire.b;

import java.util.ArrayList;
import java.util.List;

/**
 * One data sheet: a holds the column names, b holds the rows, each a String[] with one cell per
 * column.
 */
public class d
{
	public String[] a;

	public List<String[]> b = new ArrayList<String[]>();

	public d()
	{
	}

	public d(String[] columns)
	{
		a = columns;
	}
}
