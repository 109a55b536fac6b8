package empire.common.b.a;

/** The server changes the mail box: op b 1 the unread count d, 2 mail c deleted, 3 mail c read, 4 mail c's attachment taken. */
public class s extends empire.common.b.a_2
{
	public byte b;
	public int c;
	public int d;

	public short a()
	{
		return 127;
	}
}
