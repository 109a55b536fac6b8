/* Plain stand-in for the game engine: a mission definition of mission.dat, as MissionMgr gives it. */
package a.a.g.a;

public class MissionInfo extends a_2 {
}
