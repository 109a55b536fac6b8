/* Plain stand-in for the game engine: reads game resources from the assets, or first from the downloaded res folder. */
package a.a.o;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class t {

	/** The downloaded resource folder under the storage dir. */
	static final File RES_DIR = new File(f.b, "res");

	/** True while files in the res folder take the place of the assets. */
	private static boolean fromRes;

	/** Reads the assets only. */
	public static void a() {
		fromRes = false;
	}

	/** Reads the res folder first, then the assets. */
	public static void b() {
		fromRes = true;
	}

	/** Back to the start state, the assets only. */
	public static void c() {
		fromRes = false;
	}

	/** The resource path as a data stream, or null when it is missing. */
	public static DataInputStream e(String path) {
		InputStream in = open(path);
		return in == null ? null : new DataInputStream(in);
	}

	/** The resource path as UTF-8 text, or null. */
	public static String d(String path) {
		return text(open(path));
	}

	/** The storage file path (absolute or under f.b) as UTF-8 text, or null. */
	public static String c(String path) {
		try {
			return text(new FileInputStream(f.file(path)));
		} catch (IOException e) {
			return null;
		}
	}

	/** Opens the resource path, or returns null. */
	static InputStream open(String path) {
		try {
			if (fromRes) {
				File file = new File(RES_DIR, path);
				if (file.isFile()) {
					return new FileInputStream(file);
				}
			}
			return a.a.d.d.i_2.getAssets().open(path);
		} catch (IOException e) {
			return null;
		}
	}

	private static String text(InputStream in) {
		if (in == null) {
			return null;
		}
		try {
			return new String(f.read(in), "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
