package empire.common.b.b;

import java.util.List;

/** The server answers mail operation d; op 6 comes with the mails e. */
public class ai extends empire.common.b.Reply
{
	public byte d;
	public List<empire.common.data.s> e;

	public short a()
	{
		return 41;
	}
}
