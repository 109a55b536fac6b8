package empire.common.data;

/**
 * A team member: player id (a), name (b), looks (d) and whether the member follows the leader.
 * id repeats a under the name the client model reads.
 */
public class x
{
	public int a;
	public transient int id;
	public String b;
	public m d;
	private boolean following;

	private x()
	{
	}

	public x(int playerID, String name, m icon)
	{
		a = id = playerID;
		b = name;
		d = icon;
	}

	/** Whether the member follows the leader. */
	public boolean a()
	{
		return following;
	}

	public boolean isFollowing()
	{
		return following;
	}

	public void a(boolean follow)
	{
		following = follow;
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		id = a;
	}
}
