/* Plain stand-in for the game engine: another name for the random numbers of r. */
package a.a.o;

public class RandomUtil {

	/** From min to max, both included. */
	public static int nextInt(int min, int max) {
		return r.a(min, max);
	}
}
