package empire.common.data;

/** A change to a numbered attribute of a model: op (a: 1 add, 2 set), attribute (b) and value (c). */
public class b
{
	public byte a;
	public short b;
	public int c;

	private b()
	{
	}

	public b(byte op, short attr, int value)
	{
		a = op;
		b = attr;
		c = value;
	}
}
