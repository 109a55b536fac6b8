/* Plain stand-in for the game engine the client is built on: an object placed on a map cell (type b_3; type 4 is an NPC, see h). Drawn as a placeholder box of one cell with its name. */
package a.a.e.a;

import a.a.j.j;

import android.graphics.RectF;

public class c implements Renderable {
	/** Object type placing an NPC. */
	public static final byte TYPE_NPC = 4;

	public byte b_3;
	public int gridX;
	public int gridY;
	public String name;

	public boolean canRender() {
		return true;
	}

	public boolean render(j g, float timeDelta) {
		int size = b.GRID_SIZE;
		g.drawPlaceholder(new RectF(gridX * size, gridY * size, (gridX + 1) * size, (gridY + 1) * size), name, 1f);
		return true;
	}

	public boolean renderInfo(j g, byte drawFlag) {
		return false;
	}
}
