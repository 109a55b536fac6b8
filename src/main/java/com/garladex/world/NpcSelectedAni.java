/*
 * Shows the marker for a selected NPC with two sprites loaded from the same animation file, one
 * playing animation index 0 and the other index 1. setPosition places both at one point and update
 * advances both together, while renderArrow and renderEffect draw them separately so the caller
 * picks their layering.
 */
package com.garladex.world;

import a.a.m.j;

import android.graphics.PointF;

public class NpcSelectedAni {
	private static final String ANI_NAME_NPC_SELECTED = "sp_16.ani";
	private j arrowSprite;
	private j effectSprite;

	public NpcSelectedAni() {
		arrowSprite = new j();
		arrowSprite.initWithFile("ani/" + ANI_NAME_NPC_SELECTED);
		arrowSprite.setCurrentAnimationIndex(0);

		effectSprite = new j();
		effectSprite.initWithFile("ani/" + ANI_NAME_NPC_SELECTED);
		effectSprite.setCurrentAnimationIndex(1);
	}

	/**
	 * Returns a new PointF with the arrow's position, or (0, 0) when there is no arrow sprite.
	 */
	public PointF getPosition() {
		PointF pt = new PointF(0, 0);
		if (arrowSprite != null) {
			pt.x = arrowSprite.positionX;
			pt.y = arrowSprite.positionY;
		}

		return pt;
	}

	public void renderArrow(a.a.j.j canvas) {
		if (arrowSprite != null) {
			arrowSprite.draw(canvas);
		}
	}

	public void renderEffect(a.a.j.j canvas) {
		if (effectSprite != null) {
			effectSprite.draw(canvas);
		}
	}

	public void setPosition(int x, int y) {
		if (arrowSprite != null) {

			arrowSprite.setPosition(x, y);
		}

		if (effectSprite != null) {
			effectSprite.setPosition(x, y);

		}
	}

	public void update() {
		if (arrowSprite != null) {
			arrowSprite.update();
		}
		if (effectSprite != null) {
			effectSprite.update();
		}
	}

}
