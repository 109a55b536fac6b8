/* Plain stand-in for the game engine: number helpers (random numbers, sizes, stepping). */
package a.a.o;

import java.util.Locale;
import java.util.Random;

public class r {

	private static final Random RANDOM = new Random();

	/** A random number from min to max, both included. */
	public static int a(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	/** bytes in megabytes with two decimals. */
	public static String a(int bytes) {
		return String.format(Locale.US, "%.2f", bytes / (1024f * 1024f));
	}

	/** One step from current toward target: half the way, the rest when under one. */
	public static int b(int current, int target) {
		int step = (target - current) / 2;
		return step == 0 ? target : current + step;
	}
}
