/* Plain stand-in for the game engine the client is built on: background music on a MediaPlayer; silent where the music is missing. */
package a.a.b;

import android.media.MediaPlayer;
import android.net.Uri;

public class a_2 {
	private static a_2 instance;
	private MediaPlayer player;
	private float volume = 1f;

	public static a_2 a() {
		if (instance == null) {
			instance = new a_2();
		}
		return instance;
	}

	/** Plays the music at uri in a loop. */
	public void a(Uri uri) {
		b();
		try {
			player = MediaPlayer.create(a.a.d.d.i_2, uri);
		} catch (RuntimeException e) {
			player = null;
		}
		if (player != null) {
			player.setLooping(true);
			player.setVolume(volume, volume);
			player.start();
		}
	}

	/** Stops the music. */
	public void b() {
		if (player != null) {
			try {
				player.stop();
			} catch (IllegalStateException e) {
			}
			player.release();
			player = null;
		}
	}

	/** Music volume, 0..1. */
	public void a(float volume) {
		this.volume = volume;
		if (player != null) {
			player.setVolume(volume, volume);
		}
	}
}
