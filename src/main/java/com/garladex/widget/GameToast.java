/*
 * A Toast whose view is a vertical column with the message text between two empty image spacers.
 * Only the text carries an animation, which fades and slides it in, holds it, then fades and
 * slides it out. Creating a GameToast shows it at once, so callers only construct it.
 */
package com.garladex.widget;

import a.a.o.v;
import a.a.p.e;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garladex.util.GameStyle;

public class GameToast extends Toast {
	public GameToast(Context context, String message) {
		super(context);
		View toastLayout = getToastLayout(context, message);
		this.setView(toastLayout);
		this.show();
	}

	private View getToastLayout(Context context, String message) {
		LinearLayout toastLayout = new LinearLayout(context);
		toastLayout.setOrientation(LinearLayout.VERTICAL);
		// The empty ImageViews only reserve space above and below the text.
		toastLayout.addView(new ImageView(context), v.a_3,
				(int) (50 * v.h));
		e textView = new e(context, 4, GameStyle.COLOR_TEXT_VIEW, 0xFFFFFF00, 35);
		textView.c(Gravity.CENTER);
		textView.b(message);
		Animation fadeAnimation = getToastAnimation();
		// Only the text view animates; the spacers stay still.
		textView.setAnimation(fadeAnimation);
		toastLayout.addView(textView, v.a_3,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		toastLayout.addView(new ImageView(context), v.a_3,
				(int) (50 * v.h));
		return toastLayout;
	}

	public AnimationSet getToastAnimation() {
		// Passing true makes all four animations share the set's interpolator.
		AnimationSet animationSet = new AnimationSet(true);

		// -fade in animation
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(800);
		animationSet.addAnimation(fadeIn);

		// Slides the text up by 30 pixels, from a 50 to a 20 offset, during the fade-in.
		TranslateAnimation slideUp = new TranslateAnimation(0, 0, 50, 20);
		slideUp.setDuration(800);
		animationSet.addAnimation(slideUp);

		// -fade out animation
		Animation fadeOut = new AlphaAnimation(1, 0);
		// Start offsets are relative, 1200 ms after the set starts. Fade-out runs to 2200
		// ms, which leaves a 400 ms hold after fade-in.
		fadeOut.setStartOffset(1200);
		fadeOut.setDuration(1000);
		animationSet.addAnimation(fadeOut);

		// The second slide also starts at 1200 ms and goes on upward from 20 to -30 while the text
		// fades out.
		slideUp = new TranslateAnimation(0, 0, 20, -30);
		slideUp.setStartOffset(1200);
		slideUp.setDuration(1000);
		animationSet.addAnimation(slideUp);

		// The set plays once.
		animationSet.setRepeatCount(0);
		return animationSet;
	}

}
