/* Plain stand-in for the game engine the client is built on: builds a map's cross data (one int a cell, row by row: 0 walkable, 1 blocked). */
package a.a.e.a;

import java.util.List;

public class a_2 {
	private final List<int[]> blocks;

	a_2(List<int[]> blocks) {
		this.blocks = blocks;
	}

	/** The cross data of a map of rows x cols cells. */
	public int[] a(int rows, int cols) {
		int[] data = new int[rows * cols];
		for (int[] r : blocks) {
			for (int y = Math.max(0, r[1]); y <= Math.min(rows - 1, r[3]); y++) {
				for (int x = Math.max(0, r[0]); x <= Math.min(cols - 1, r[2]); x++) {
					data[y * cols + x] = 1;
				}
			}
		}
		return data;
	}
}
