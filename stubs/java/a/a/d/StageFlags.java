/* Plain stand-in for the game engine the client is built on: flags a stage raises for the engine. */
package a.a.d;

public class StageFlags {
	private static int flags;

	public static void setFlag(int flag) {
		flags |= 1 << flag;
	}
}
