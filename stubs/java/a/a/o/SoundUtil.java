/* Plain stand-in for the game engine: plays a sound through the engine's sound player. */
package a.a.o;

public class SoundUtil {

	public static void playSound(int id) {
		a.a.b.d.a().a(id);
	}
}
