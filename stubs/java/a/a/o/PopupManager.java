/* Plain stand-in for the game engine: popup requests that carry no popup; they leave a marker in the log o. */
package a.a.o;

public class PopupManager {

	public static void dismiss() {
		o.a();
	}

	public static void showError() {
		o.b();
	}
}
