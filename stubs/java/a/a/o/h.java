/* Plain stand-in for the game engine: tells taps, long touches, pans and pinches apart. */
package a.a.o;

import android.graphics.PointF;
import android.view.MotionEvent;

public class h {

	/** Seconds a touch must be held to become a long touch. */
	private static final float LONG_TOUCH_TIME = 0.5f;
	/** Design pixels a finger must move to start a pan. */
	private static final float PAN_DISTANCE = 20f;

	/** The gesture so far. */
	public i a_3 = i.GESTURE_TYPE_TOUCH;
	/** True while a finger is down. */
	public boolean i_2;

	private float heldTime;
	private final PointF start = new PointF();
	private final PointF current = new PointF();
	private float startSpan;
	private float scale = 1f;

	/** Touch began. */
	public void a(MotionEvent event) {
		a();
		i_2 = true;
		start.set(event.getX(), event.getY());
		current.set(start);
	}

	/** Touch moved; returns the gesture so far. */
	public i b(MotionEvent event) {
		current.set(event.getX(), event.getY());
		if (event.getPointerCount() >= 2) {
			float span = span(event);
			if (a_3 != i.GESTURE_TYPE_PINCH) {
				a_3 = i.GESTURE_TYPE_PINCH;
				startSpan = span;
			} else if (startSpan > 0) {
				scale = span / startSpan;
			}
		} else if (a_3 == i.GESTURE_TYPE_TOUCH) {
			float dx = current.x - start.x;
			float dy = current.y - start.y;
			float limit = PAN_DISTANCE * v.f;
			if (dx * dx + dy * dy > limit * limit) {
				a_3 = i.GESTURE_TYPE_PAN;
			}
		}
		return a_3;
	}

	/** Touch ended; returns the finished gesture. */
	public i c(MotionEvent event) {
		i_2 = false;
		return a_3;
	}

	/** Advances the hold timer by deltaTime seconds. */
	public void a(float deltaTime) {
		if (!i_2) {
			return;
		}
		heldTime += deltaTime;
		if (a_3 == i.GESTURE_TYPE_TOUCH && heldTime >= LONG_TOUCH_TIME) {
			a_3 = i.GESTURE_TYPE_LONG_TOUCH;
		}
	}

	/** Where the finger is pressing, or null when no finger is down. */
	public PointF b() {
		return i_2 ? new PointF(current.x, current.y) : null;
	}

	/** Finger distance now over at the pinch's start. */
	public float c() {
		return scale;
	}

	/** Forgets the gesture. */
	public void a() {
		a_3 = i.GESTURE_TYPE_TOUCH;
		i_2 = false;
		heldTime = 0f;
		scale = 1f;
		startSpan = 0f;
	}

	private static float span(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
