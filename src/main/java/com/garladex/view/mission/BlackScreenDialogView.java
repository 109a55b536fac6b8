/*
 * Shows a full-screen black popup whose centered white message fades in over 1000 ms while still
 * invisible to taps. When the fade ends, the message is made visible, a "点击继续" prompt is added and
 * canClickBack is turned on. Only after that does clickBack act: it builds an a_2 with 19, puts
 * the view's tag in its object0, passes it to b.a and dismisses the popup.
 */
package com.garladex.view.mission;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.PopupManager;
import a.a.o.ViewFactory;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.PopupView;

public class BlackScreenDialogView extends PopupView {
	public static final int	X_PADDING = 20,TEXT_Y = 250,TEXT_H = 300;
	private static final int	TAP_CONT_Y = 550;
	TextView				textView;
	/**
	 * Stays false for the whole fade-in, so any tap before the animation ends does nothing.
	 */
	private boolean			canClickBack = false;
	private String			msg;
	
	public BlackScreenDialogView(Context context, String msg) {
		super(context, 480, 800, 0, 0, Color.WHITE);
		this.msg = msg;
		this.setBackgroundColor(Color.BLACK);
		initUIWithAnimation();
		// blackScreen is inherited and can be null, so backClickListener is attached only when the
		// superclass created it.
		if (blackScreen != null) {
			blackScreen.setOnClickListener(backClickListener);
		}
	}
	
	private Animation.AnimationListener getAnimationListener(){
		Animation.AnimationListener s = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The view was set INVISIBLE before the fade, and an animation does not change
				// visibility, so without this the text would disappear when the fade ends.
				textView.setVisibility(View.VISIBLE);
				addClickAnimation();
			}

		};
		return s;
	}
	
	protected void addClickAnimation() {
		// The 550 here is the same value as TAP_CONT_Y.
		GameViewHelper.addTapToContinue(this, 550, "点击继续", GameStyle.COLOR_KEYWORD);
		canClickBack = true;
	}
	
	public void addContent(){
		this.setBackgroundColor(Color.BLACK);
		// Builds the text without a fade and leaves canClickBack unchanged.
		initTextView();
	}
	
	@Override
	public void clickBack() {
		if (canClickBack) {
			a_2 message = new a_2(19);
			message.object0 = this.getTag();
			b.a(message);
			PopupManager.dismiss();
		}
	}
	
	protected void initTextView() {
		// The text box is 440 wide (480 - 2*20), 300 high, and placed at x 20, y 250.
		textView = ViewFactory.addTextViewTo(this, Color.WHITE, 24,msg, 480 - 2 * X_PADDING, TEXT_H, X_PADDING, TEXT_Y);
		textView.setGravity(Gravity.CENTER);
	}
	
	public void initUIWithAnimation() {
		initTextView();
		textView.setVisibility(View.INVISIBLE);
		AnimationSet fadeIn = ViewFactory.getFadeInAnimation(1000, 0, 0);
		fadeIn.setAnimationListener(getAnimationListener());
		textView.startAnimation(fadeIn);
	}
	
	public void refresh(String msg) {
		// Does nothing until initTextView has created the text view.
		if (textView != null) {
			textView.setText(msg);
		}
	}
	
}
