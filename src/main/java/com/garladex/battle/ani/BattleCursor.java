/*
 * Single shared cursor holding two sprites from BattleSpriteManager, a circle with id 1 and an
 * arrow with id 3. setPosition and setVisible act on both, while update(attackType) picks the
 * circle animation and whether the arrow shows, then advances both by the time from d.b().d().
 */
package com.garladex.battle.ani;

import a.a.d.d;
import a.a.m.j;

import android.graphics.Point;

import com.garladex.sprite.BattleSpriteManager;

public class BattleCursor {

	private static BattleCursor instance = null;
	/**
	 * Extra spots where the circle is also drawn; null after clean, which leaves only the main
	 * circle.
	 */
	private Point rangePoints[];
	private j circleSprite;
	private j arrowSprite;

	private BattleCursor() {
		circleSprite = BattleSpriteManager.getCursorSprite(1);
		arrowSprite = BattleSpriteManager.getCursorSprite(3);
	}

	public static BattleCursor instance() {
		if (instance == null)
			instance = new BattleCursor();
		return instance;
	}

	public void clean() {
		rangePoints = null;
	}

	public void renderArrow(a.a.j.j g) {
		if (arrowSprite != null)
			arrowSprite.draw(g);
	}

	public void renderCircle(a.a.j.j g) {
		if (circleSprite != null) {
			circleSprite.draw(g);
			if (rangePoints != null) {
				for (int i = 0; i < rangePoints.length; i++) {
					Point p = rangePoints[i];
					// The circle is drawn once at its own position, then again at each range
					// point.
					circleSprite.draw(g, p.x, p.y);
				}
			}
		}
	}

	public void setPosition(int x, int y) {
		circleSprite.setPosition(x, y);
		arrowSprite.setPosition(x, y);
	}

	public void setRange(Point points[]) {
		rangePoints = points;
	}

	public void setVisible(boolean visible) {
		circleSprite.setVisible(visible);
		arrowSprite.setVisible(visible);
	}

	public void update() {
		if (arrowSprite != null)
			arrowSprite.update();
		
	}

	public void update(int attackType) {
		float time = d.b().d();
		switch (attackType) {
		// Types 1 and -1 show circle animation 2 with the arrow; every other type shows animation
		// 1 and hides the arrow.
		case 1: // '\001'
		case -1:
			circleSprite.setCurrentAnimationID(2, 0, false);
			arrowSprite.setVisible(true);
			break;

		default:
			circleSprite.setCurrentAnimationID(1, 0, false);
			arrowSprite.setVisible(false);
			break;
		}
		if (circleSprite != null)
			circleSprite.update(time);
		if (arrowSprite != null)
			arrowSprite.update(time);
	}

}
