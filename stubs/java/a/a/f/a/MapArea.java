/* Plain stand-in for the game engine: a map of a world map area (the record is a_2). */
package a.a.f.a;

public class MapArea extends a_2 {

	public String getName() {
		return b();
	}

	public short getLevel() {
		return g();
	}
}
