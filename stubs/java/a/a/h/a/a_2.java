/* Plain stand-in for the game engine: a monster record of monster.dat. */
package a.a.h.a;

public class a_2 {

	public int id;

	public String name = "";

	/** Name. */
	public String b() {
		return name;
	}
}
