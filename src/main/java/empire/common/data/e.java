package empire.common.data;

/**
 * A fighter in a battle: position (a), model type (b, as z), id (c), name (d), HP and max HP (e,
 * f), MP and max MP (g, h), monster sprite (i), looks (j), what it says when the battle starts
 * (k), when it falls (m) and when the battle ends (l), the buff and debuff statuses shown (o, p)
 * and whether it may be caught (r).
 */
public class e
{
	public byte a;
	public byte b;
	public int c;
	public String d;
	public int e;
	public int f;
	public int g;
	public int h;
	public short i;
	public m j;
	public String k;
	public String l;
	public String m;
	public byte[] o = new byte[0];
	public byte[] p = new byte[0];
	public boolean r;
	/** Statuses on the fighter, one bit each. */
	private long statuses;
	private boolean escaped;
	private boolean caught;

	public e()
	{
	}

	/** Adds the value to a numbered attribute: 16 HP, 17 MP (each kept between 0 and its maximum), 18 max HP, 19 max MP. */
	public void a(short attr, int value)
	{
		switch (attr)
		{
		case 16:
			e = Math.max(0, Math.min(f, e + value));
			break;
		case 17:
			g = Math.max(0, Math.min(h, g + value));
			break;
		case 18:
			f += value;
			break;
		case 19:
			h += value;
			break;
		}
	}

	public void a(byte status)
	{
		if (status >= 0 && status < 64)
			statuses |= 1L << status;
	}

	public void b(byte status)
	{
		if (status >= 0 && status < 64)
			statuses &= ~(1L << status);
	}

	public boolean c(byte status)
	{
		return status >= 0 && status < 64 && (statuses & 1L << status) != 0;
	}

	/** Marks the fighter escaped. */
	public void a()
	{
		escaped = true;
	}

	public boolean b()
	{
		return escaped;
	}

	/** Marks the fighter caught. */
	public void c()
	{
		caught = true;
	}

	public boolean d()
	{
		return caught;
	}
}
