package empire.common.data;

/**
 * A chat message: channel (a; 6 is the system channel), text (b), sender id (c; 10 is the system,
 * above 10000 a player), sender name (d) and whether it goes out by speaker (g is 1). msgType
 * and senderId repeat g and c under the names the chat manager reads.
 */
public class h
{
	public static final int SYSTEM_SENDER = 10;

	public byte a;
	public String b;
	public int c;
	public transient int senderId;
	public String d;
	public byte g;
	public transient byte msgType;

	private h()
	{
	}

	/** A system message from the sender name. */
	public h(String name, String text)
	{
		this((byte) 6, SYSTEM_SENDER, name, text, (byte) 0);
	}

	public h(byte channel, int senderID, String name, String text, byte speaker)
	{
		a = channel;
		c = senderId = senderID;
		d = name;
		b = text;
		g = msgType = speaker;
	}

	public String toString()
	{
		return "h[channel=" + a + " from=" + c + " " + d + ": " + b + "]";
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		senderId = c;
		msgType = g;
	}
}
