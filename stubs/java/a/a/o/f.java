/* Plain stand-in for the game engine: storage in the app's files dir, named records, bitmaps and zips. */
package a.a.o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class f {

	/** The storage base dir (the app's files dir). */
	public static final File b = a.a.d.d.i_2.getFilesDir();

	/** Where named records (j / a(String, byte[])) live; a(String, Context) moves it into a folder. */
	static File records = b;

	private static g unzipListener;

	/** True when the storage is there. */
	public static boolean a() {
		return b.isDirectory();
	}

	/** True when the storage is writable. */
	public static boolean b() {
		return b.canWrite();
	}

	/** Keeps the named records in the folder name of the context's files dir. */
	public static void a(String name, Context context) {
		records = new File(context.getFilesDir(), name);
		records.mkdirs();
	}

	/** The record name, or null when there is none. */
	public static byte[] j(String name) {
		File file = new File(records, name);
		if (!file.isFile()) {
			return null;
		}
		try {
			return read(new FileInputStream(file));
		} catch (IOException e) {
			return null;
		}
	}

	/** Stores data as the record name. */
	public static void a(String name, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(new File(records, name));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			o.b();
		}
	}

	/** The drawable resId as a bitmap. */
	public static Bitmap a(int resId) {
		return BitmapFactory.decodeResource(a.a.d.d.i_2.getResources(), resId);
	}

	/** Free bytes of the storage. */
	public static long c() {
		return b.getFreeSpace();
	}

	/** Whether path (absolute or under b) exists. */
	public static boolean i(String path) {
		return file(path).exists();
	}

	/** Deletes the file or folder path with its contents. */
	public static void h(String path) {
		delete(file(path));
	}

	/** Length of the file path in bytes, 0 when it is missing. */
	public static long e(String path) {
		return file(path).length();
	}

	/** Copies the file from to the file to. */
	public static void b(String from, String to) {
		try {
			FileInputStream in = new FileInputStream(file(from));
			try {
				File dest = file(to);
				dest.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(dest);
				try {
					copy(in, out);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			o.b();
		}
	}

	/** Names in the asset folder dir, or null. */
	public static String[] d(String dir) {
		try {
			return a.a.d.d.i_2.getAssets().list(dir);
		} catch (IOException e) {
			return null;
		}
	}

	/** Names in the storage folder dir, or null. */
	public static String[] f(String dir) {
		return file(dir).list();
	}

	/** Unzips the storage zip path into its own folder: 0 when done, -1 on failure. */
	public static int g(String path) {
		File zip = file(path);
		try {
			unzip(new FileInputStream(zip), zip.getParentFile(), null);
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	/** Listener told the progress of a(String, String). */
	public static void a(g listener) {
		unzipListener = listener;
	}

	/** Unzips the asset zip assetName into the storage folder dir. */
	public static void a(String assetName, String dir) {
		try {
			unzip(a.a.d.d.i_2.getAssets().open(assetName), file(dir), unzipListener);
		} catch (IOException e) {
			o.b();
		}
	}

	/** Reads the resource file path (see t), or null. */
	public static byte[] c(String path) {
		InputStream in = t.open(path);
		if (in == null) {
			return null;
		}
		try {
			return read(in);
		} catch (IOException e) {
			return null;
		}
	}

	/** Closes c; errors are ignored. */
	public static void a(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			o.a();
		}
	}

	/** path as a file: absolute, or under b. */
	static File file(String path) {
		File file = new File(path);
		return file.isAbsolute() ? file : new File(b, path);
	}

	static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** Unzips in into dir; listener (may be null) hears 100 when done. */
	private static void unzip(InputStream in, File dir, g listener) throws IOException {
		ZipInputStream zip = new ZipInputStream(in);
		try {
			String root = dir.getCanonicalPath() + File.separator;
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File out = new File(dir, entry.getName());
				if (!out.getCanonicalPath().startsWith(root)) {
					throw new IOException("zip entry outside " + dir);
				}
				if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					out.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(out);
					try {
						copy(zip, fos);
					} finally {
						fos.close();
					}
				}
			}
		} finally {
			zip.close();
		}
		if (listener != null) {
			listener.onPorgress(100);
		}
	}
}
