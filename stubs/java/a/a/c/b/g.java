/* Plain stand-in for the game engine: the NPC records and their events, read from npc.dat. */
package a.a.c.b;

import a.a.c.a.Condition;
import a.a.c.a.NpcInfo;
import a.a.c.a.c;
import a.a.c.c.GameEvent;
import a.a.c.c.i;

import android.util.SparseArray;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public class g {

	private static final SparseArray<c> npcs = new SparseArray<c>();

	/**
	 * Reads npc.dat. "N" lines: npc id, name, sprite id, trigger type, NPC type. "E" lines: npc id, event id,
	 * parent event id (0 for the root), event kind, conditions, option text, then the kind's values.
	 */
	public static void a(String path) throws IOException {
		HashMap<String, GameEvent> events = new HashMap<String, GameEvent>();
		for (String[] v : Sheet.read(path)) {
			if ("N".equals(v[0])) {
				NpcInfo npc = new NpcInfo();
				npc.a = Integer.parseInt(v[1]);
				npc.e = v[2];
				npc.name = v[2];
				npc.b = Short.parseShort(v[3]);
				npc.c = Byte.parseByte(v[4]);
				npc.d = Byte.parseByte(v[5]);
				npcs.put(npc.a, npc);
			} else if ("E".equals(v[0])) {
				int npcID = Integer.parseInt(v[1]);
				int eventID = Integer.parseInt(v[2]);
				int parentID = Integer.parseInt(v[3]);
				GameEvent event = GameEvent.create(Integer.parseInt(v[4]), Arrays.copyOfRange(v, 7, v.length));
				if (event == null) {
					continue;
				}
				event.id = eventID;
				event.conditions = Condition.parse(v[5]);
				event.option = "-".equals(v[6]) ? "" : v[6];
				if (event instanceof i) {
					((i) event).m = npcID;
				}
				events.put(npcID + "/" + eventID, event);
				if (parentID == 0) {
					c npc = npcs.get(npcID);
					if (npc != null) {
						npc.f = event;
					}
				} else {
					GameEvent parent = events.get(npcID + "/" + parentID);
					if (parent != null) {
						event.parent = parent;
						parent.children.add(event);
					}
				}
			}
		}
	}

	/** The NPC record, or null. */
	public static c a(int npcID) {
		return npcs.get(npcID);
	}
}
