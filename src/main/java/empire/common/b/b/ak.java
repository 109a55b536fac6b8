package empire.common.b.b;

/** The server answers mission operation d (1 accept, 2 submit with the reward e, 3 give up). */
public class ak extends empire.common.b.Reply
{
	public byte d;
	public empire.common.data.y e;

	public short a()
	{
		return 27;
	}
}
