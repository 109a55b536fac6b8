/* Plain stand-in for the game engine the client is built on: the map camera. It looks at a map point (the screen centre) from distance e: one map pixel is 1/e screen pixels. */
package a.a.e.a;

import android.graphics.Canvas;
import android.graphics.PointF;

public class f {
	/** The near distance (the start), where the design size fills the screen. */
	public static float a_3 = 1f / a.a.o.v.g;
	/** The far distance, showing more of the map. */
	public static float b = 1.5f / a.a.o.v.g;

	/** Seconds a zoom with animate set takes. */
	private static final float ZOOM_TIME = 0.3f;

	/** Distance. */
	public float e = a_3;

	private float x;
	private float y;
	private final int mapW;
	private final int mapH;
	private float zoomFrom;
	private float zoomTo;
	private float zoomTime = -1;

	public f(int mapW, int mapH) {
		this.mapW = mapW;
		this.mapH = mapH;
	}

	/** Sets the distance (kept between half the near distance and the far one) and returns it. */
	public float a(float z) {
		zoomTime = -1;
		e = clampZ(z);
		a(x, y);
		return e;
	}

	/** Looks at the map point, kept so that the view stays on the map. */
	public void a(float px, float py) {
		x = clamp(px, mapW, a.a.o.v.a_3 * e);
		y = clamp(py, mapH, a.a.o.v.b * e);
	}

	/** Sets the distance and looks at the map point; animate moves to the distance over a short time. Returns the distance set. */
	public float a(float z, float px, float py, boolean animate) {
		z = clampZ(z);
		if (animate) {
			zoomFrom = e;
			zoomTo = z;
			zoomTime = 0;
		} else {
			zoomTime = -1;
			e = z;
		}
		a(px, py);
		return z;
	}

	/** Screen point to map point. */
	public PointF a(PointF screen) {
		return new PointF((screen.x - a.a.o.v.c) * e + x, (screen.y - a.a.o.v.d) * e + y);
	}

	/** Map point to screen point. */
	public PointF b(PointF map) {
		return new PointF((map.x - x) / e + a.a.o.v.c, (map.y - y) / e + a.a.o.v.d);
	}

	/** Advances an animated zoom by dt seconds. */
	public void update(float dt) {
		if (zoomTime < 0) {
			return;
		}
		zoomTime += dt;
		float t = Math.min(1f, zoomTime / ZOOM_TIME);
		e = zoomFrom + (zoomTo - zoomFrom) * t;
		a(x, y);
		if (t >= 1f) {
			zoomTime = -1;
		}
	}

	/** Makes the canvas draw in map coordinates. */
	public void apply(Canvas canvas) {
		canvas.translate(a.a.o.v.c, a.a.o.v.d);
		canvas.scale(1f / e, 1f / e);
		canvas.translate(-x, -y);
	}

	/** The map rect in view: left, top, right, bottom. */
	public float[] getView() {
		float hw = a.a.o.v.a_3 * e / 2;
		float hh = a.a.o.v.b * e / 2;
		return new float[] { x - hw, y - hh, x + hw, y + hh };
	}

	private float clampZ(float z) {
		if (z <= 0) {
			return a_3;
		}
		return Math.max(a_3 / 2, Math.min(b, z));
	}

	/** A map smaller than the view is centred. */
	private static float clamp(float v, int size, float view) {
		if (size <= view) {
			return size / 2f;
		}
		return Math.max(view / 2, Math.min(size - view / 2, v));
	}
}
