/* Plain stand-in for the game engine: another name for the view helpers of x. */
package a.a.o;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public class ViewFactory extends x {

	/** Fades in over duration ms after delay ms, repeated repeat times. */
	public static AnimationSet getFadeInAnimation(int duration, int delay, int repeat) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new AlphaAnimation(0f, 1f));
		set.setDuration(duration);
		set.setStartOffset(delay);
		set.setRepeatCount(repeat);
		return set;
	}
}
