/* Plain stand-in for the game engine: a record store kept in f's named records. */
package a.a.o;

public class u {

	/** With data null, returns the record name (null when missing); otherwise stores data as it. */
	public static byte[] a(byte[] data, String name) {
		if (data == null) {
			return f.j(name);
		}
		f.a(name, data);
		return data;
	}

	/** Deletes the record name. */
	public static void a(String name) {
		f.h(new java.io.File(f.records, name).getPath());
	}
}
