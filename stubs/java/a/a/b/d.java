/* Plain stand-in for the game engine the client is built on: short sounds on a SoundPool; silent where a sound is missing. */
package a.a.b;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class d {
	private static d instance;
	private final SoundPool pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private final SparseIntArray loaded = new SparseIntArray();
	private float volume = 1f;

	public static d a() {
		if (instance == null) {
			instance = new d();
		}
		return instance;
	}

	/** Loads the raw resource resID as sound sid. */
	public synchronized void a(int resID, int sid) {
		try {
			loaded.put(sid, pool.load(a.a.d.d.i_2, resID, 1));
		} catch (RuntimeException e) {
		}
	}

	/** Plays sound sid. */
	public synchronized void a(int sid) {
		int soundID = loaded.get(sid);
		if (soundID != 0) {
			pool.play(soundID, volume, volume, 1, 0, 1f);
		}
	}

	/** Volume of the following sounds, 0..1. */
	public void a(float volume) {
		this.volume = volume;
	}
}
