/* Plain stand-in for the game engine the client is built on: the map layer of placed objects. */
package a.a.e.a;

import java.util.ArrayList;
import java.util.List;

public class j {
	/** The placed objects (c) drawn by this layer. */
	protected List objectList = new ArrayList();

	/** A new list of this layer's renderables. */
	public List getRenderableList() {
		List list = new ArrayList();
		if (objectList != null) {
			for (Object o : objectList) {
				if (o instanceof Renderable) {
					list.add(o);
				}
			}
		}
		return list;
	}
}
