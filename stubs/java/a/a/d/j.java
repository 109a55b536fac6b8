/* Plain stand-in for the game engine the client is built on: a view of the game, children at absolute positions. */
package a.a.d;

import android.content.Context;
import android.widget.AbsoluteLayout;

public class j extends AbsoluteLayout {
	protected AbsoluteLayout.LayoutParams lp;

	public j(Context context) {
		super(context);
	}

	/** Draws the view's sprite layer on the game surface, once a frame. */
	public void render(a.a.j.j surface) {
	}

	/** Runs once a frame. */
	public void viewLogic() {
	}

	public void clean() {
	}

	public void updateView(int updateID, Object param) {
	}

	/** A see-through colour per index, to show where parts of a view lie. */
	public int getTestUIColor(int index) {
		int[] colors = { 0x60FF0000, 0x6000FF00, 0x600000FF, 0x60FFFF00, 0x60FF00FF, 0x6000FFFF };
		return colors[Math.abs(index) % colors.length];
	}

	/** Handles updates shared by every view; true when handled. */
	public boolean updateViewCommon(int updateID, Object param) {
		return false;
	}
}
