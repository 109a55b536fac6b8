package empire.common.b.a;

/** The server changes attributes of the player's pet b by the operations c. */
public class b extends empire.common.b.a_2
{
	public int b;
	public empire.common.data.b[] c;

	public short a()
	{
		return 124;
	}
}
