/* Plain stand-in for the game engine: another name for the log o. */
package a.a.o;

public class Debug {

	public static void trace() {
		o.a();
	}
}
