/* Plain stand-in for the game engine the client is built on: something the map renderer draws among the map's models. */
package a.a.e.a;

import a.a.j.j;

public interface Renderable {
	/** Whether it is drawn this frame (asked once a frame, for renderables added to the renderer, not as always drawn). */
	boolean canRender();

	/** Draws it in map coordinates; timeDelta is the frame time in seconds. */
	boolean render(j g, float timeDelta);

	/** Draws its signs (drawFlag 2) or its name (drawFlag 1), after every renderable's render; the renderer asks 2, then 1. */
	boolean renderInfo(j g, byte drawFlag);
}
