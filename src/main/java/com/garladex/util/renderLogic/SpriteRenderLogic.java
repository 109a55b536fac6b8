/*
 * Adapts a sprite to RenderLogic: type 3 draws the whole sprite in a 300x300 area, any other type
 * delegates to the sprite's mugshot rendering, and the constructor fixes the reported size once
 * from that type.
 */
package com.garladex.util.renderLogic;

import a.a.j.RenderLogic;
import a.a.j.j;

import android.graphics.Point;

public class SpriteRenderLogic implements RenderLogic {

	private static final int DEFAULT_W = 300;
	private static final int DEFAULT_H = 300;
	private static final int PADDING_Y = 50;

	private a.a.m.j sprite = null;
	private byte renderType = -1;

	private Point size = new Point(10, 10);

	public SpriteRenderLogic(a.a.m.j sprite, byte renderType) {
		super();
	
		this.sprite = sprite;
		this.renderType = renderType;
		setRenderSize();
	}

	@Override
	public Point getSize() {
		return size;
	}

	@Override
	public void render(j target) {
		if (sprite != null) {
			switch (renderType) {
			case 3:
				renderNormalSprite(target);
				break;
			default:
				sprite.renderMugshot(target, renderType);
			}
		}
	}
	
	private void renderNormalSprite(j target){
		if (target == null || sprite == null) {
			return;
		}
		// The x of 150 (DEFAULT_W / 2) centres the sprite horizontally in the 300-wide area.
		sprite.draw(target, DEFAULT_W / 2, 225, 1F, 1F);
	}

	private void setRenderSize() {
		if (sprite != null) {
			if(renderType == 3){
				size.x = DEFAULT_W;
				size.y = DEFAULT_H;
			} else {
				// Only setting[0] is used, for both sides, so {64, …} gives a 64x64 size; a null
				// or empty setting keeps the 10x10 default.
				int setting[] = sprite.getMugshotSetting(renderType);
				if (setting != null && setting.length > 0) {
					size.x = setting[0];
					size.y = setting[0];
				}
			}
		}
	}

}
