/* Plain stand-in for the game engine the client is built on: reports tutorial steps done, payments and logouts. */
package a.a.a;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class b {
	private static b instance;
	private final Set<String> orders = new HashSet<String>();

	public static b a() {
		if (instance == null) {
			instance = new b();
		}
		return instance;
	}

	/** A tutorial step is done. */
	public void b(String name) {
		Log.i("analytics", "tutorial " + name);
	}

	/** A payment order with its pay info and charge type. */
	public void a(String orderID, Object payInfo, int chargeType) {
		orders.add(orderID);
		Log.i("analytics", "pay " + orderID + " " + payInfo + " type " + chargeType);
	}

	/** A payment order is complete. */
	public void a(String orderID) {
		Log.i("analytics", "paid " + orderID + (orders.contains(orderID) ? "" : " (unreported)"));
	}

	/** The player logged out. */
	public void d() {
		Log.i("analytics", "logout");
	}
}
