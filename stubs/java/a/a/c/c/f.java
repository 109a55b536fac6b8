/* Plain stand-in for the game engine: one event of an NPC's event tree (npc.dat), with its kind, its place in the tree and the conditions under which it runs. */
package a.a.c.c;

import a.a.c.a.Condition;

import java.util.ArrayList;

public abstract class f {

	/** Event kind: 1 root, 2 dialog, 3 switch, 4 multi choice, 5 battle, 6 jump map, 7 shop, 8 mission, 9 break, 10 skip, 11 group, 12 dungeon, 13 rename, 14 download. */
	private final int type;

	public GameEvent parent;

	public final ArrayList<GameEvent> children = new ArrayList<GameEvent>();

	/** Conditions that must hold for the event to run (null: none). */
	public Condition[] conditions;

	/** Event id within its NPC; keys the options of a multi choice parent. */
	public int id;

	/** Text of this event as an option of a multi choice parent. */
	public String option;

	protected f(int type) {
		this.type = type;
	}

	public int a() {
		return type;
	}

	/** True when this event or one below it opens the soldier shop (shop type 3). */
	public boolean l() {
		if (type == 7 && ((ShopEvent) this).a == 3) {
			return true;
		}
		for (GameEvent child : children) {
			if (child.l()) {
				return true;
			}
		}
		return false;
	}
}
