package empire.b;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the game's data sheets. A sheet file is UTF-8 text, one row a line, cells separated by
 * tabs; its first line holds the column names, which are the field names of the record the rows
 * become. Empty lines are skipped.
 */
public class b
{
	private b()
	{
	}

	/** Reads a sheet file into a list of sheets (d), one for the file. */
	public static List a(DataInputStream in) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		List<d> sheets = new ArrayList<d>();
		d sheet = null;
		String line;
		while ((line = reader.readLine()) != null)
		{
			if (line.length() > 0 && line.charAt(0) == '\uFEFF')
				line = line.substring(1);
			if (line.trim().length() == 0)
				continue;
			String[] cells = line.split("\t", -1);
			if (sheet == null)
			{
				for (int i = 0; i < cells.length; i++)
					cells[i] = cells[i].trim();
				sheet = new d(cells);
				sheets.add(sheet);
				continue;
			}
			String[] row = new String[sheet.a.length];
			for (int i = 0; i < row.length; i++)
				row[i] = i < cells.length ? cells[i] : "";
			sheet.b.add(row);
		}
		return sheets;
	}

	/** The column names of the first sheet in the list, or null when there is none. */
	public static String[] a(List sheets)
	{
		if (sheets == null || sheets.isEmpty())
			return null;
		return ((d) sheets.get(0)).a;
	}

	/**
	 * Makes a record of the class from one row: each column fills the field of the same name,
	 * converted to the field's type. Columns with no such field and null or empty cells are left
	 * out. Returns null when the record cannot be made.
	 */
	public static Object a(Class type, String[] columns, String[] values)
	{
		if (type == null || columns == null || values == null)
			return null;
		try
		{
			Constructor k = type.getDeclaredConstructor();
			k.setAccessible(true);
			Object o = k.newInstance();
			for (int i = 0; i < columns.length && i < values.length; i++)
			{
				Field f = field(type, columns[i]);
				String v = values[i];
				if (f == null || v == null || v.trim().length() == 0 && f.getType() != String.class)
					continue;
				f.set(o, value(f.getType(), v.trim()));
			}
			return o;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static Field field(Class type, String name)
	{
		for (Class c = type; c != null && c != Object.class; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				if (Modifier.isStatic(f.getModifiers()))
					return null;
				f.setAccessible(true);
				return f;
			}
			catch (NoSuchFieldException e)
			{
			}
		}
		return null;
	}

	private static Object value(Class t, String v)
	{
		if (t == String.class)
			return v;
		if (t == int.class || t == Integer.class)
			return Integer.valueOf(v);
		if (t == byte.class || t == Byte.class)
			return Byte.valueOf(v);
		if (t == short.class || t == Short.class)
			return Short.valueOf(v);
		if (t == long.class || t == Long.class)
			return Long.valueOf(v);
		if (t == boolean.class || t == Boolean.class)
			return Boolean.valueOf("1".equals(v) || "true".equalsIgnoreCase(v));
		if (t == float.class || t == Float.class)
			return Float.valueOf(v);
		if (t == double.class || t == Double.class)
			return Double.valueOf(v);
		throw new IllegalArgumentException("no sheet value for " + t);
	}
}
