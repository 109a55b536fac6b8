package empire.common.b.a;

/** The server changes a skill: op b 1 adds skill f, op 2 removes skill e, for the player (model type c 0, model d) or its pet (c 2, pet d). */
public class ae extends empire.common.b.a_2
{
	public byte b;
	public byte c;
	public int d;
	public int e;
	public empire.common.data.aa f;

	public short a()
	{
		return 107;
	}
}
