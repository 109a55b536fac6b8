/* Plain stand-in for the game engine: finds a walk on the map grid of q (breadth-first, eight directions). */
package a.a.o;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

public class a_2 {

	private static a_2 instance;

	private int cols;
	private int rows;

	public static a_2 a() {
		if (instance == null) {
			instance = new a_2();
		}
		return instance;
	}

	/** Takes the size of the map just entered. */
	public void a(int cols, int rows) {
		this.cols = cols;
		this.rows = rows;
	}

	/**
	 * Fills path with the direction codes (see q) of a shortest walk from sx, sy to ex, ey.
	 * Diagonal steps need both side cells free. False when ex, ey cannot be reached.
	 */
	public boolean a(int sx, int sy, int ex, int ey, List<Integer> path) {
		path.clear();
		if (sx == ex && sy == ey) {
			return true;
		}
		if (!inside(sx, sy) || !inside(ex, ey) || !q.walkable(ex, ey)) {
			return false;
		}
		int[] from = new int[cols * rows];
		Arrays.fill(from, -1);
		int start = sy * cols + sx;
		int end = ey * cols + ex;
		from[start] = 0;
		ArrayDeque<Integer> open = new ArrayDeque<Integer>();
		open.add(start);
		while (!open.isEmpty() && from[end] < 0) {
			int cell = open.poll();
			int x = cell % cols;
			int y = cell / cols;
			for (int dir = 1; dir <= 8; dir++) {
				int nx = x + q.DX[dir];
				int ny = y + q.DY[dir];
				if (!inside(nx, ny) || !q.walkable(nx, ny)) {
					continue;
				}
				if (dir > 4 && !(q.walkable(nx, y) && q.walkable(x, ny))) {
					continue;
				}
				int next = ny * cols + nx;
				if (from[next] < 0) {
					from[next] = dir;
					open.add(next);
				}
			}
		}
		if (from[end] < 0) {
			return false;
		}
		int cell = end;
		while (cell != start) {
			int dir = from[cell];
			path.add(0, dir);
			cell = (cell % cols - q.DX[dir]) + (cell / cols - q.DY[dir]) * cols;
		}
		return true;
	}

	private boolean inside(int x, int y) {
		return x >= 0 && y >= 0 && x < cols && y < rows;
	}
}
