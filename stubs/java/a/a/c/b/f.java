/* Plain stand-in for the game engine: NPC portrait icons, read from icon.dat (portrait id, image name). */
package a.a.c.b;

import java.io.IOException;
import java.util.HashMap;

public class f {

	private static final HashMap<String, String> icons = new HashMap<String, String>();

	public static void a(String path) throws IOException {
		for (String[] v : Sheet.read(path)) {
			icons.put(v[0], v[1]);
		}
	}
}
