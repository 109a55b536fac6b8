package empire.common.data;

import java.util.ArrayList;
import java.util.List;

/** A team: its id, leader and members (x), the leader first. A team holds at most five. */
public class ax
{
	public static final int MAX_MEMBERS = 5;

	private int id;
	private int leaderID;
	private List<x> members = new ArrayList<x>();

	private ax()
	{
	}

	public ax(int id, x leader)
	{
		this.id = id;
		leaderID = leader.a;
		members.add(leader);
	}

	/** Team id. */
	public int a()
	{
		return id;
	}

	/** The leader's id. */
	public int b()
	{
		return leaderID;
	}

	public int e()
	{
		return leaderID;
	}

	public int getLeaderID()
	{
		return leaderID;
	}

	/** Whether the id is the leader's. */
	public boolean e(int modelID)
	{
		return leaderID == modelID;
	}

	/** Makes the member with the id the leader. */
	public void a(int newLeaderID)
	{
		x leader = c(newLeaderID);
		if (leader == null)
			return;
		leaderID = newLeaderID;
		members.remove(leader);
		members.add(0, leader);
	}

	/** The members, the leader first. */
	public List<x> f()
	{
		return members;
	}

	public List<x> getMembers()
	{
		return members;
	}

	/** The members who follow the leader, in team order. */
	public List<x> g()
	{
		List<x> list = new ArrayList<x>();
		for (x m : members)
			if (m.a())
				list.add(m);
		return list;
	}

	/** The number of members. */
	public int c()
	{
		return members.size();
	}

	/** Whether the team is full. */
	public boolean d()
	{
		return members.size() >= MAX_MEMBERS;
	}

	public boolean isFull()
	{
		return d();
	}

	/** The member with the id, or null. */
	public x c(int memberID)
	{
		for (x m : members)
			if (m.a == memberID)
				return m;
		return null;
	}

	public x getMember(int memberID)
	{
		return c(memberID);
	}

	/** Whether the id is a member's. */
	public boolean d(int memberID)
	{
		return c(memberID) != null;
	}

	public void a(x member)
	{
		if (member != null && !d(member.a))
			members.add(member);
	}

	/** Removes the member with the id. */
	public void b(int memberID)
	{
		x m = c(memberID);
		if (m != null)
			members.remove(m);
	}
}
