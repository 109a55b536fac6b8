/*
 * Listener for the right panel's hide animation: when the animation ends it sets the owning panel
 * to GONE, so the panel stays visible while it fades and slides away.
 */
package com.garladex.view.world.ui;

import android.view.View;
import android.view.animation.Animation;

class WorldExpandRightPanelHideListener implements Animation.AnimationListener {
	final WorldExpandRightPanel owner;
	
	WorldExpandRightPanelHideListener(WorldExpandRightPanel panel)
    {
        owner = panel;
    }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
