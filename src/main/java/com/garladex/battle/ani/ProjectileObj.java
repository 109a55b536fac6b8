/*
 * Moves a skill effect sprite from the source model's position to the target model's position. The
 * constructor resolves both positions through BattleLayout and places the sprite at the source.
 * update then steps it each frame until both coordinates equal the target, and render draws it.
 */
package com.garladex.battle.ani;

import a.a.m.j;
import a.a.o.o;
import a.a.o.r;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.battle.CBattleModel;
import com.garladex.sprite.BattleSpriteManager;

public class ProjectileObj {
	public static final byte TYPE_LINE = 0;
	public static final byte TYPE_PROJECTILE = 1;

	public byte type = TYPE_LINE;

	j effSprite;
	protected int sourceX, sourceY;
	public int targetX, targetY;

	public ProjectileObj(int effSpriteID, CBattleModel source, CBattleModel target) {
		j spr = BattleSpriteManager.createSkillSprite(effSpriteID);
		if (spr == null) {
			String p="create ProjectileObj, sprite is null, effSprID="+effSpriteID;o.b();
		}
		else {
			initData(spr,source,target);
		}
	}
	public ProjectileObj(j spr, CBattleModel source, CBattleModel target) {
		initData(spr,source,target);
	}
	/**
	 * Any early return before the field is set leaves effSprite null, so render draws nothing and
	 * update reports arrival at once.
	 */
	private void initData(j spr, CBattleModel source, CBattleModel target) {
		if (source == null) { o.b(); return;}
		if (target == null) { o.b(); return;}
		
		byte sourcePos = source.getPos();
		BattleLayout al = BattleLayout.instance();
		j effSprite;
		if (spr == null) {o.b(); return;}
		else effSprite = spr;
		effSprite.loopCount = 99;
		effSprite.stopAniWhenFinish = true;
		// mirror the effect when fired from side 2
		if (Battle.getSide(sourcePos)==2) {
			effSprite.flipX = true;
		}


		Point spos = al.getRenderPosition(sourcePos);
		if (spos == null) return;
		sourceX = spos.x;
		sourceY = spos.y-30;

		effSprite.setPosition(sourceX, sourceY);
		this.effSprite = effSprite;


		byte targetPos = target.getPos();
		Point rpos = al.getRenderPosition(targetPos);
		// If the target's position is outside 0-19, targetX and targetY keep their default 0, and
		// update uses (0, 0) as the target.
		if (rpos == null) return;
		targetX = rpos.x;
		targetY = rpos.y-target.firstFrameboundHeight/2;
	}

	public void render(a.a.j.j surf) {
		if (effSprite != null) {
			effSprite.draw(surf);
		}
	}

	public boolean update(float dTime) {
		boolean arrived = true;
		if (effSprite!= null) {
			effSprite.update();
			// Each axis is replaced by r.b of the current and target coordinate; arrival is true
			// only when both equal the target exactly.
			int newX = r.b(effSprite.positionX, targetX);
			int newY = r.b(effSprite.positionY, targetY);
			effSprite.setPosition(newX,newY);
			if (effSprite.positionX!=targetX || effSprite.positionY!=targetY) {
				arrived = false;
			}
		}
		return arrived;
	}

}
