/* Plain stand-in for the game engine: one condition of an event or a mission, "value of attribute a compared by b with c". */
package a.a.c.a;

public class Condition {

	/** Attribute type (1 level, ...; 80 mission c completed, 81 mission c accepted). */
	public int a;

	/** Comparison: 0 at least, 1 equal, 2 at most. */
	public int b;

	/** Value compared with (the mission id for 80 and 81). */
	public int c;

	/** Reads "a:b:c" conditions separated by ";"; "-" or empty is none (null). */
	public static Condition[] parse(String s) {
		if (s == null || s.length() == 0 || "-".equals(s)) {
			return null;
		}
		String[] parts = s.split(";");
		Condition[] conds = new Condition[parts.length];
		for (int i = 0; i < parts.length; i++) {
			String[] v = parts[i].split(":");
			Condition cond = new Condition();
			cond.a = Integer.parseInt(v[0].trim());
			cond.b = Integer.parseInt(v[1].trim());
			cond.c = Integer.parseInt(v[2].trim());
			conds[i] = cond;
		}
		return conds;
	}
}
