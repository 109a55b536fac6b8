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

	/** Handles updates shared by every view; true when handled. */
	public boolean updateViewCommon(int updateID, Object param) {
		return false;
	}
}
