package empire.common.data;

/**
 * A mail: id (a), sender id and name (b_3, c), receiver name (e), title (f), content (g), money 1
 * and money 3 the receiver pays to take the attachment (h, i), status (j: 0 new, 1 read,
 * 2 attachment taken), time sent (k), kind and attachment. title, content and sendTime repeat
 * f, g and k under the names the mail list reads.
 */
public class s
{
	/** Mail kinds. */
	public static final byte KIND_PLAYER = 1;
	public static final byte KIND_SYSTEM = 2;
	public static final byte KIND_GM = 3;

	public int a;
	public int b_3;
	public String c;
	public String e;
	public String f = "";
	public transient String title = "";
	public String g = "";
	public transient String content = "";
	public int h;
	public int i;
	public byte j;
	public long k;
	public transient long sendTime;
	public byte kind = KIND_PLAYER;
	private t attachment;

	public s()
	{
	}

	public s(int id, byte kind, int senderID, String senderName, String title, String content, long sendTime)
	{
		a = id;
		this.kind = kind;
		b_3 = senderID;
		c = senderName;
		f = this.title = title;
		g = this.content = content;
		k = this.sendTime = sendTime;
	}

	/** The attachment, or null. */
	public t a()
	{
		return attachment;
	}

	public void a(t attachment)
	{
		this.attachment = attachment;
	}

	/** Whether the mail is from the system. */
	public boolean b()
	{
		return kind == KIND_SYSTEM;
	}

	/** Whether the mail is from a GM. */
	public boolean c()
	{
		return kind == KIND_GM;
	}

	/** Whether the mail is from a player. */
	public boolean d()
	{
		return kind == KIND_PLAYER;
	}

	/** Drops the attachment once it is taken, with the money asked for it. */
	public void e()
	{
		attachment = null;
		h = 0;
		i = 0;
	}

	public String toString()
	{
		return "s[" + a + " from " + c + " kind=" + kind + " status=" + j + " " + f + "]";
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		title = f;
		content = g;
		sendTime = k;
	}
}
