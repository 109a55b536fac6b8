/* Plain stand-in for the game engine: hides the soft keyboard. */
package a.a.o;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class j {

	/** Hides the soft keyboard of activity's window. */
	public static void a(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
}
