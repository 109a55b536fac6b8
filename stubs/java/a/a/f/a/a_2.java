/* Plain stand-in for the game engine: a map of a world map area, from mapArea.dat. */
package a.a.f.a;

public class a_2 {

	public int mapID;
	public String mapName = "";
	public int areaID;
	public String areaName = "";
	public int x;
	public int y;
	public short level;

	public int a() {
		return mapID;
	}

	public String b() {
		return mapName;
	}

	public int c() {
		return areaID;
	}

	public String d() {
		return areaName;
	}

	/** Grid x where a jump to the map arrives. */
	public int e() {
		return x;
	}

	/** Grid y where a jump to the map arrives. */
	public int f() {
		return y;
	}

	/** Level needed to jump there. */
	public short g() {
		return level;
	}

}
