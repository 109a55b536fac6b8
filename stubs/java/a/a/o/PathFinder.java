/* Plain stand-in for the game engine: another name for the path finder a_2. */
package a.a.o;

import java.util.List;

public class PathFinder {

	private static final PathFinder INSTANCE = new PathFinder();

	public static PathFinder instance() {
		return INSTANCE;
	}

	public boolean findMove(int sx, int sy, int ex, int ey, List<Integer> path) {
		return a_2.a().a(sx, sy, ex, ey, path);
	}
}
