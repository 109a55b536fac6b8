/*
 * Adds a show animation to a WorldButton. startNotificationShowAni lazily adds a centred
 * rotateImage and attaches a short rotation to it. When the rotation starts, the image is hidden.
 * When it ends, a zoom and fade set is attached to the button itself. When that set ends,
 * setScaleAni(true) and setAni() are called.
 */
package com.garladex.view.world.ui;

import a.a.o.k;
import a.a.o.m;
import a.a.o.n;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.garladex.view.world.WorldButton;

public class NotificationButton extends WorldButton{
	
	public static final int WIDTH = 60, HEIGHT = 60;
	/**
	 * Created on the first startNotificationShowAni call and reused on later calls.
	 */
	ImageView rotateImage = null;
	public NotificationButton(Context context, int btnKey, int icon) {
		super(context, btnKey, icon);
	}
	
	/**
	 * The two scale animations in the set compose, so the button starts at about 2.17 × 0.65 ≈
	 * 1.41 times its size and shrinks to 1.0 about its centre, while alpha rises from 0.25 to 1.0.
	 * All three parts last 400 ms and play once, and the shared interpolator keeps them in step.
	 */
	static Animation createBGImageAni(){
		AnimationSet animationSetFor = new AnimationSet(true);
		ScaleAnimation  scaleAnimationFor = new ScaleAnimation(2.17f, 1.0f, 2.17f, 1.0f, 
				Animation.RELATIVE_TO_SELF, 0.5f , 
				Animation.RELATIVE_TO_SELF, 0.5f); 
		scaleAnimationFor.setDuration(400);
		scaleAnimationFor.setRepeatCount(0);
		animationSetFor.addAnimation(scaleAnimationFor);
		
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.25f,1.0f );
		alphaAnimation.setDuration(400);
		alphaAnimation.setRepeatCount(0);
		animationSetFor.addAnimation(alphaAnimation);			
		
		ScaleAnimation  scaleAnimationFor2 = new ScaleAnimation(0.65f, 1.0f, 0.65f,1.0f,  
				Animation.RELATIVE_TO_SELF, 0.5f , 
				Animation.RELATIVE_TO_SELF, 0.5f); 
		scaleAnimationFor2.setDuration(400);
		scaleAnimationFor2.setRepeatCount(0);
		animationSetFor.addAnimation(scaleAnimationFor2);	
		
		return animationSetFor;
	}
	
	/**
	 * Turns from 0 to 30 degrees about the image centre over 200 ms, once.
	 */
	private static Animation createRotateImageAni(){
		RotateAnimation animationSet = new RotateAnimation(0.0f, 30.0f,
				Animation.RELATIVE_TO_SELF, 0.5f , 
				Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.setDuration(200);
		animationSet.setRepeatCount(0);
		
		return animationSet;		
	}
	
	public Animation.AnimationListener getBGAniListener(){
		return new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The final step once the zoom and fade finishes; setScaleAni and setAni are
				// inherited from WorldButton.
				NotificationButton.this.setScaleAni(true);
				NotificationButton.this.setAni();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		};
	}	
	
	public Animation.AnimationListener getRotateAniListener(){
		return new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The rotate image is set to GONE as soon as its animation starts.
				NotificationButton.this.rotateImage.setVisibility(GONE);

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The zoom and fade animation is attached to the whole button, not to rotateImage,
				// and carries the listener for the last step.
				Animation ani = createBGImageAni();
				ani.setAnimationListener(NotificationButton.this.getBGAniListener());
				NotificationButton.this.setAnimation(ani);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		};
	}

	public void startNotificationShowAni(){
		if(rotateImage == null){
			rotateImage = new ImageView(getContext());
			rotateImage.setBackgroundResource(2130838195);
			// setAlpha(float), setScaleX and setScaleY exist only from HONEYCOMB onward; older
			// versions show the image unscaled and opaque.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				rotateImage.setAlpha(0.7f);
				rotateImage.setScaleX(1.5f);
				rotateImage.setScaleY(1.5f);
			}
			rotateImage.setScaleType(ImageView.ScaleType.CENTER);
			rotateImage.getBackground().setColorFilter(0, PorterDuff.Mode.LIGHTEN);	
			// The image uses the button's 60x60 size, centred.
			lp = k.a(WIDTH, HEIGHT, 0, 0, m.CENTER, n.AUTO);
			this.addView(rotateImage, lp);	
		}

		// A new rotation and listener are created on each call, so the whole sequence can be
		// replayed.
		Animation ra = createRotateImageAni();
		ra.setAnimationListener(getRotateAniListener());
		rotateImage.setAnimation(ra);		
	}
}
