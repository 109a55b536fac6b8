/* Plain stand-in for the game engine the client is built on: the screen's root view; draws the game surface under its children. */
package a.a.d;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

public class e extends AbsoluteLayout {
	/** Full-screen placement. */
	public static final AbsoluteLayout.LayoutParams a_3 = new AbsoluteLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);

	public e(Context context) {
		super(context);
	}

	/** Adds a view over everything shown. */
	public void a(View view) {
		if (view != null) {
			addView(view, a_3);
		}
	}

	public void b(View view) {
		if (view != null) {
			removeView(view);
		}
	}

	public void c(View view) {
		if (view != null) {
			view.bringToFront();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		j view = d.b() == null ? null : d.b().f();
		if (view != null && d.m != null) {
			d.m.a(canvas);
			view.render(d.m);
		}
		super.dispatchDraw(canvas);
	}
}
