package empire.common.a.a;

import java.util.ArrayList;
import java.util.List;

/** A plan carried out in a round: who did what to whom, how to show it, and its effects. */
public class c extends a_2
{
	/** 2 when the hit is critical. */
	public int c;
	/** The plan type, as in empire.common.a.c.a_2: 0 attack, 1 skill, 2 item, 3 defend, 4 escape, 5 catch. */
	public byte d;
	/** The outcome: 1 when an escape or a catch succeeded. */
	public byte e;
	/** The actor's battle position. */
	public byte f;
	/** The actor's animation while readying a skill. */
	public int g;
	/** The sprite shown while readying a skill. */
	public int h;
	/** How the actor moves to the target. */
	public byte i;
	/** The actor's animation while striking. */
	public int j;
	/** The kind of strike shown. */
	public int k;
	/** What the actor says, or null. */
	public String l;
	/** The effects of the plan on the fighters. */
	public List<b> m = new ArrayList<b>();

	public c()
	{
	}
}
