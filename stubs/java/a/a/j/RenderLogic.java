/* Plain stand-in for the game engine the client is built on: something that draws itself into an offscreen bitmap. */
package a.a.j;

import android.graphics.Point;

public interface RenderLogic {
	/** Size of the bitmap to draw into. */
	Point getSize();

	void render(j target);
}
