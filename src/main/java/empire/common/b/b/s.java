package empire.common.b.b;

/** The server answers an exchange code with the text c. */
public class s extends empire.common.b.Reply
{
	public short a()
	{
		return 51;
	}
}
