/* Plain stand-in for the game engine: opens the data database (see a_2). */
package a.a.n;

public class DbManager {

	private static DbManager instance;

	public static DbManager instance() {
		if (instance == null) {
			instance = new DbManager();
		}
		return instance;
	}

	public void open(String name) {
		a_2.a().a(name);
	}
}
