package empire.common.b.a;

/** The server ends the battle with result b and reward c. */
public class i extends empire.common.b.a_2
{
	public byte b;
	public empire.common.data.f c;

	public short a()
	{
		return 110;
	}
}
