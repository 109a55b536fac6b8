/* Plain stand-in for the game engine: the walkable grid of the current map and one-step moves on it. */
package a.a.o;

import android.graphics.Point;

public class q {

	/** Steps of the direction codes 1..8: +x, -x, +y, -y, then the diagonals. */
	static final int[] DX = {0, 1, -1, 0, 0, -1, 1, -1, 1};
	static final int[] DY = {0, 0, 0, 1, -1, -1, -1, 1, 1};

	/** Cells row by row, 0 walkable and anything else blocked; null means no collision data. */
	private static int[] grid;
	private static int cols;
	private static int rows;

	/** Takes the grid of the map just entered: data[y * cols + x]. */
	public static void a(int[] data, int cols, int rows) {
		grid = data;
		q.cols = cols;
		q.rows = rows;
	}

	/** True when the cell one step from gx, gy in dir can be walked on. */
	public static boolean a(int gx, int gy, int dir) {
		if (dir < 1 || dir > 8) {
			return false;
		}
		return walkable(gx + DX[dir], gy + DY[dir]);
	}

	/** The cell one step from gx, gy in dir. */
	public static Point b(int gx, int gy, int dir) {
		if (dir < 1 || dir > 8) {
			return new Point(gx, gy);
		}
		return new Point(gx + DX[dir], gy + DY[dir]);
	}

	static boolean walkable(int x, int y) {
		if (x < 0 || y < 0 || x >= cols || y >= rows) {
			return false;
		}
		return grid == null || grid[y * cols + x] == 0;
	}
}
