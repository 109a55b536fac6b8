package empire.common.b.a;

/** The server sends level-up info d for the player (type b 0) or its battle pet (type 2). */
public class q extends empire.common.b.a_2
{
	public byte b;
	public empire.common.data.o d;

	public short a()
	{
		return 130;
	}
}
