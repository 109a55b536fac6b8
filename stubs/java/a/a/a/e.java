/* Plain stand-in for the game engine the client is built on: counts game progress events (maps entered, battles fought and won, missions accepted, attribute 80 values). */
package a.a.a;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class e {
	private static Map<String, Integer> counts;

	/** Makes ready to count. */
	public static void a() {
		if (counts == null) {
			counts = new HashMap<String, Integer>();
		}
	}

	private static void count(String event) {
		a();
		Integer n = counts.get(event);
		counts.put(event, n == null ? 1 : n + 1);
		Log.i("analytics", event);
	}

	/** A monster battle of the group starts. */
	public static void a(int battleGroup) {
		count("battle " + battleGroup);
	}

	/** A battle of the group is won. */
	public static void b(int battleGroup) {
		count("win " + battleGroup);
	}

	/** A mission is accepted. */
	public static void c(int missionID) {
		count("mission " + missionID);
	}

	/** Attribute 80 of the player reaches the value. */
	public static void d(int value) {
		count("attr80 " + value);
	}

	/** A map is entered. */
	public static void e(int mapID) {
		count("map " + mapID);
	}
}
