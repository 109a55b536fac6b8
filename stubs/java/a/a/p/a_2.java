/* Plain stand-in for the game engine the client is built on: an image playing frames in a loop. */
package a.a.p;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public class a_2 extends ImageView {
	private final AnimationDrawable frames = new AnimationDrawable();

	public a_2(Context context, int[] resIDs, int[] durations) {
		super(context);
		for (int index = 0; index < resIDs.length; index++) {
			int duration = durations[Math.min(index, durations.length - 1)];
			frames.addFrame(g.a(context, resIDs[index], 0x80808080), duration);
		}
		frames.setOneShot(false);
		setImageDrawable(frames);
		b();
	}

	/** Stops the frames. */
	public void a() {
		frames.stop();
	}

	/** Plays the frames. */
	public void b() {
		frames.start();
	}

	/** Greys the image. */
	public void c() {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		setColorFilter(new ColorMatrixColorFilter(matrix));
	}

	/** Takes the grey off. */
	public void d() {
		clearColorFilter();
	}
}
