package empire.common.b.a;

/** The server delivers the chat message b. */
public class k extends empire.common.b.a_2
{
	public empire.common.data.h b;

	public short a()
	{
		return 111;
	}
}
