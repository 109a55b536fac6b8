/*
 * Listener for the menu bar's show animation: when the animation ends it sets the owning bar to
 * VISIBLE, which startShowAni has already done before starting.
 */
package com.garladex.view.world.ui;

import android.view.View;
import android.view.animation.Animation;

class WorldMenuPanelShowListener implements Animation.AnimationListener {
	final WorldMenuPanel owner;
	
	WorldMenuPanelShowListener(WorldMenuPanel panel)
    {
        owner = panel;
    }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
