package empire.common.b.a;

/** The server changes one part of a model's look: part c of model b's icon becomes d. */
public class a_2 extends empire.common.b.a_2
{
	public int b;
	public byte c;
	public int d;

	public short a()
	{
		return 103;
	}
}
