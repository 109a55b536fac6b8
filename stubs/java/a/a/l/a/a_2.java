/* Plain stand-in for the game engine the client is built on: the phone-bill pay service; this stand-in takes no payment and answers unpaid. */
package a.a.l.a;

import android.widget.Toast;

public class a_2 {
	private static a_2 instance;

	public static a_2 a() {
		if (instance == null) {
			instance = new a_2();
		}
		return instance;
	}

	/** Pays the order; answers unpaid. */
	public void a(String payCode, String orderID) {
		Toast.makeText(a.a.d.d.i_2, "支付未完成", Toast.LENGTH_SHORT).show();
	}
}
