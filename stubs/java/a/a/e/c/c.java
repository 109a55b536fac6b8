/* Plain stand-in for the game engine the client is built on: the map renderer. It draws the map ground (cells, blocked cells darker) and then the renderables of the map layer (always: placed objects and NPCs) and the added ones, under the camera; then their signs (info flag 2) and their names (flag 1, which a model may refuse by its name setting). */
package a.a.e.c;

import a.a.e.a.Renderable;
import a.a.e.a.b;
import a.a.e.a.f;
import a.a.j.j;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class c {
	private static final int GROUND_COLOR = 0xFF6E9A58;
	private static final int BLOCK_COLOR = 0xFF5B4A3A;
	private static final int LINE_COLOR = 0x30000000;
	private static final int OUTSIDE_COLOR = 0xFF000000;

	private final b mapData;
	private final a.a.e.a.j layer;
	private final f camera;
	/** Added renderables and whether each is always drawn (not asked canRender). */
	private final List<Renderable> added = new ArrayList<Renderable>();
	private final List<Renderable> always = new ArrayList<Renderable>();
	private List<Renderable> drawList = new ArrayList<Renderable>();
	/** Cells in view: first and last column and row. */
	private int[] window = new int[4];

	public c(b mapData, a.a.e.a.j layer) {
		this.mapData = mapData;
		this.layer = layer;
		this.camera = new f(mapData.e * b.GRID_SIZE, mapData.f * b.GRID_SIZE);
		c();
	}

	/** The camera. */
	public f d() {
		return camera;
	}

	/** Adds a renderable; alwaysDrawn ones are drawn last and every frame, the others when their canRender() lets them (the layer's own are always drawn). */
	public void a(Renderable r, boolean alwaysDrawn) {
		if (r == null || added.contains(r)) {
			return;
		}
		added.add(r);
		if (alwaysDrawn) {
			always.add(r);
		}
	}

	/** Removes a renderable; false when it was not added. */
	public boolean a(Renderable r) {
		always.remove(r);
		boolean removed = added.remove(r);
		drawList.remove(r);
		return removed;
	}

	/** Works out the cells in the camera's view. */
	public void b() {
		float[] view = camera.getView();
		int size = b.GRID_SIZE;
		window[0] = Math.max(0, (int) Math.floor(view[0] / size));
		window[1] = Math.max(0, (int) Math.floor(view[1] / size));
		window[2] = Math.min(mapData.e - 1, (int) Math.floor(view[2] / size));
		window[3] = Math.min(mapData.f - 1, (int) Math.floor(view[3] / size));
	}

	/** Takes the layer's renderables and the added ones into the draw list (always drawn ones last) and works out the view. */
	public void c() {
		List<Renderable> list = new ArrayList<Renderable>();
		if (layer != null) {
			for (Object o : layer.getRenderableList()) {
				if (o instanceof Renderable && !list.contains(o)) {
					list.add((Renderable) o);
				}
			}
		}
		for (Renderable r : added) {
			if (!always.contains(r) && !list.contains(r)) {
				list.add(r);
			}
		}
		for (Renderable r : always) {
			if (!list.contains(r)) {
				list.add(r);
			}
		}
		drawList = list;
		b();
	}

	/** Draws the map and its renderables in map coordinates; b(j) ends the map drawing. */
	public void a(j g) {
		Canvas canvas = g.getCanvas();
		if (canvas == null) {
			return;
		}
		float dt = a.a.d.d.b().d();
		camera.update(dt);
		g.a(OUTSIDE_COLOR);
		canvas.save();
		camera.apply(canvas);
		renderGround(g, canvas);
		List<Renderable> drawn = new ArrayList<Renderable>();
		for (Renderable r : new ArrayList<Renderable>(drawList)) {
			if (always.contains(r) || !added.contains(r) || r.canRender()) {
				r.render(g, dt);
				drawn.add(r);
			}
		}
		for (Renderable r : drawn) {
			r.renderInfo(g, (byte) 2);
		}
		for (Renderable r : drawn) {
			r.renderInfo(g, (byte) 1);
		}
	}

	/** Ends the map drawing begun by a(j): back to screen coordinates. */
	public void b(j g) {
		Canvas canvas = g.getCanvas();
		if (canvas != null) {
			canvas.restore();
		}
	}

	private void renderGround(j g, Canvas canvas) {
		int size = b.GRID_SIZE;
		int[] cross = mapData.j;
		Paint p = g.paint(GROUND_COLOR);
		canvas.drawRect(0, 0, mapData.e * size, mapData.f * size, p);
		if (cross != null) {
			p = g.paint(BLOCK_COLOR);
			for (int y = window[1]; y <= window[3]; y++) {
				for (int x = window[0]; x <= window[2]; x++) {
					int i = y * mapData.e + x;
					if (i >= 0 && i < cross.length && cross[i] != 0) {
						canvas.drawRect(x * size, y * size, (x + 1) * size, (y + 1) * size, p);
					}
				}
			}
		}
		p = g.paint(LINE_COLOR);
		p.setStrokeWidth(1f);
		for (int x = window[0]; x <= window[2] + 1; x++) {
			canvas.drawLine(x * size, window[1] * size, x * size, (window[3] + 1) * size, p);
		}
		for (int y = window[1]; y <= window[3] + 1; y++) {
			canvas.drawLine(window[0] * size, y * size, (window[2] + 1) * size, y * size, p);
		}
	}
}
