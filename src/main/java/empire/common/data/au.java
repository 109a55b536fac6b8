package empire.common.data;

/** A world buff the buff shop sells (a is the buff id), with its price in money 1, 2 and 3. */
public class au
{
	public int a;
	public int b;
	public int c;
	public int d;

	private au()
	{
	}

	public au(int buffId, int b, int c, int d)
	{
		a = buffId;
		this.b = b;
		this.c = c;
		this.d = d;
	}
}
