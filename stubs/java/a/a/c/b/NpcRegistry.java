/* Plain stand-in for the game engine: finds NPC records by id. */
package a.a.c.b;

import a.a.c.a.NpcInfo;

public class NpcRegistry {

	public static NpcInfo find(int npcID) {
		return (NpcInfo) g.a(npcID);
	}
}
