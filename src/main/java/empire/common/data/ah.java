package empire.common.data;

/**
 * A pet (model type 2): besides the model data, its god type (a, 0 for an ordinary pet), pet
 * model (b), monster sprite (i), owner (q), talent (r), tiredness (s), upgrades (t), quality
 * (w), race (A), birth place (B), skill shortcuts (C), the two skills it passes on when composed
 * (u, v) and whether it rests (d_3 is 1).
 */
public class ah extends z
{
	public byte a;
	public int b;
	public byte d_3;
	public short i;
	public int q;
	public int r;
	public int s;
	public int t;
	public int u;
	public int v;
	public byte w;
	public byte A;
	public byte B;
	public g C;

	public ah()
	{
		type = 2;
	}

	public ah(int id, String name)
	{
		super((byte) 2, id, name);
	}

	/** Whether this is a god pet. */
	public boolean ak()
	{
		return a != 0;
	}

	/** Attributes 20 (talent), 21 (upgrades) and 87 (tiredness) are the fields r, t and s. */
	public int c(int attr)
	{
		return attr == TALENT ? r : attr == UPGRADES ? t : attr == TIREDNESS ? s : super.c(attr);
	}

	public void set(int attr, int value)
	{
		if (attr == TALENT)
			r = value;
		else if (attr == UPGRADES)
			t = value;
		else if (attr == TIREDNESS)
			s = value;
		else
			super.set(attr, value);
	}

	public static final int TALENT = 20, UPGRADES = 21, TIREDNESS = 87;
}
