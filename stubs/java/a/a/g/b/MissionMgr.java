/* Plain stand-in for the game engine: finds mission definitions by id. */
package a.a.g.b;

import a.a.g.a.MissionInfo;

public class MissionMgr {

	public static MissionInfo getMission(int missionID) {
		return (MissionInfo) c.a(missionID);
	}
}
