/* Plain stand-in for the game engine: another name for the storage of f, based in the downloaded resource folder. */
package a.a.o;

import java.io.Closeable;
import java.io.File;

public class FileUtil {

	/** The downloaded resource folder (see t). */
	public static final File basePath = t.RES_DIR;

	/** Deletes path under basePath. */
	public static void deleteFile(String path) {
		f.h(new File(basePath, path).getPath());
	}

	/** Free bytes of the storage. */
	public static long c() {
		return f.c();
	}

	public static void closeQuietly(Closeable c) {
		f.a(c);
	}
}
