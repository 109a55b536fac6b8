/*
 * Turns the list of b records produced by one plan action into effect controls and sprites on the
 * targeted models. handleAnimAffectList stores the battle and walks the list. Each record whose a
 * matches the previous record's a adds 0.2 seconds to the running delay. handleAnimAffect then
 * chooses by d: 16 leads to HP handling and 17 to MP handling. HP handling queues number and bar
 * controls, picks a hurt, miss, critical or recover reaction, and then writes model.displayHP.
 * Controls go to AniControlProcessor, and sprites are attached to the model.
 */
package com.garladex.battle.ani;

import a.a.m.j;
import a.a.o.o;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.battle.CBattleModel;
import com.garladex.battle.ani.control.AniControl;
import com.garladex.battle.ani.control.AniControl.AniControlType;
import com.garladex.battle.ani.control.AniControlAttack;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.sprite.BattleSpriteManager.EffectType;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;

import empire.common.a.a.b;

import java.util.Iterator;
import java.util.List;

public class AnimAffectHandler {

	/**
	 * getTextSprite maps TEXT_MISS to text sprite 2 and TEXT_CRITICAL to text sprite 1, while
	 * TEXT_DEFEND and TEXT_ESCAPE pass their own values.
	 */
	public final static int TEXT_MISS = 1;
	public final static int TEXT_CRITICAL = 2;
	/**
	 * Subtracted from the render y position so that text sprites appear above the model.
	 */
	private final static int TEXT_OFFSET = 80;
	private final static int TEXT_DEFEND = 3;
	private final static int TEXT_ESCAPE = 4;

	/**
	 * 这个常量表示两个相邻的受同一目标的动画应该在播放时相隔多久
	 */
	public final static float AFFECT_SAME_TARGET_DELAY_TEIME = .2f;
	private Battle battle;

	private static AnimAffectHandler instance = null;

	private void addControl(AniControl ctrl) {
		if (null != ctrl) {
			AniControlProcessor.instance().addControl(ctrl);
		}
	}

	/**
	 * Adds a sprite built from affect.f only when the plan control is an ATTACK or SKILL that is
	 * not a projectile. AniControlCreator builds both of those types as AniControlAttack, which
	 * makes the cast valid.
	 */
	private void addSkillEffect(CBattleModel model, AniControl planControl,
			b affect) {
		if ((null != planControl)
				&& (planControl.type == AniControlType.ATTACK || planControl.type == AniControlType.SKILL)) {
			AniControlAttack attackControl = (AniControlAttack) planControl;
			boolean projectile = attackControl.isProjectile();
			if (false == projectile) {
				j skillSprite = BattleSpriteManager
						.createSkillSprite(affect.f);
				addSpriteToModel(model, skillSprite);
			}
		}
	}

	private void addSpriteToModel(CBattleModel model, j sprite) {
		if (null != model && null != sprite) {
			model.addEffSprite(sprite);
		}
	}

	private void addTextSpriteToModel(CBattleModel model, j aniSprite) {
		if (null != model && null != aniSprite) {
			Point pt = BattleLayout.instance().getRenderPosition(
					model.data.a);
			model.addEffSprite(aniSprite, 1, pt.x,
					pt.y - TEXT_OFFSET);
		}
	}

	/**
	 * The hurt reaction receives status: 1 when this hit takes displayHP from above zero to zero,
	 * and 0 otherwise. The generic HIT_CRITICAL sprite is added only when skillEffID <= 0, so a
	 * skill effect sprite replaces it.
	 */
	private void handleAttackCritical(CBattleModel model, int skillEffID,
			byte status) {
		if (null != model) {
			// 爆击效果
			j critSprite = BattleSpriteManager
					.createModelTextSprite(1);
			addTextSpriteToModel(model, critSprite);
			// 角色动作效果

			AniControl cprtrol = AniControlCreator.instance()
					.createChangePlayerAniControl(battle, model.getPos(),
							ModelAniType.HURT, ModelAniType.STAND, status, 10,
							1);
			addControl(cprtrol);
			if (skillEffID <= 0) {
				j hitSprite = BattleSpriteManager
						.createBattleEffSprite(EffectType.HIT_CRITICAL);
				if (null != hitSprite) {
					addSpriteToModel(model, hitSprite);
				}
			}
		}
	}

	/**
	 * Shows the miss text and a FALLBACK animation, with no return animation or hit sprite.
	 */
	private void handleAttackMiss(CBattleModel model) {
		if (null != model) {
			j missSprite = BattleSpriteManager
					.createModelTextSprite(2);
			addTextSpriteToModel(model, missSprite);
			// 闪退效果
			AniControl cprtrol = AniControlCreator.instance()
					.createChangePlayerAniControl(battle, model.getPos(),
							ModelAniType.FALLBACK);
			addControl(cprtrol);
		}
	}

	private void handleAttackNormal(CBattleModel model, int skillEffID,
			byte status) {
		if (null != model) {
			// 正常攻击-角色动作效果
			AniControl cprtrol = AniControlCreator.instance()
					.createChangePlayerAniControl(battle, model.getPos(),
							ModelAniType.HURT, ModelAniType.STAND, status, 10,
							1);
			addControl(cprtrol);
			if (skillEffID <= 0) {
				j hitSprite = BattleSpriteManager
						.createBattleEffSprite(EffectType.HIT_NORMAL);
				if (null != hitSprite) {
					addSpriteToModel(model, hitSprite);
				}
			}
		}
	}

	/**
	 * For example, with displayHP 30 and deltaHP -50, newHP is -20 and is clamped to 0, so isDied
	 * is true and status is 1. Healing a model at 0 by 40 sets isRevived and status 2. A deltaHP
	 * of 0 produces no number or bar, but it still takes the hurt, miss or critical path below.
	 */
	private void handleHPChange(CBattleModel model, int deltaHP, int skillEffID,
			int extraType, float delayTime) {
		boolean isMiss = extraType == TEXT_MISS;
		boolean isCritical = extraType == TEXT_CRITICAL;

		AniControlCreator creator = AniControlCreator.instance();
		if (deltaHP != 0) {
			// 头顶数字效果
			AniControl numCtrl = creator.createNumEffAniControl(battle,
					model.getPos(), deltaHP, isCritical);
			// The delay applies only to the number and bar controls; the reaction controls and
			// sprites added below get none.
			numCtrl.setDelayTime(delayTime);
			addControl(numCtrl);

			// 血条动画控制
			int displayHP = model.displayHP;
			int maxHP = model.data.f;
			AniControl hpCtrl = creator.createBarEffAniControl(battle,
					model.getPos(), displayHP, maxHP, deltaHP,
					(byte) 0);
			hpCtrl.setDelayTime(delayTime);
			addControl(hpCtrl);
		}

		int curHP = model.displayHP;
		int newHP = curHP + deltaHP;
		if (newHP < 0) {
			newHP = 0;
		}

		// Both checks, and the bar's starting value above, read displayHP before the write at the
		// end of this method, so that write must stay last.
		boolean isDied = (model.displayHP > 0) && newHP <= 0;
		boolean isRevived = model.displayHP <= 0 && newHP > 0;

		// 根据displayHP的变化显示相应的动作
		byte status = (byte) (isDied ? 1 : (isRevived ? 2 : 0));

		if (deltaHP > 0) {
			handleRecoverHP(model, isRevived);
		} else if (deltaHP <= 0) {
			if (isCritical) {
				handleAttackCritical(model, skillEffID, status);
			} else if (isMiss) {
				handleAttackMiss(model);
			} else {
				handleAttackNormal(model, skillEffID, status);
			}
		}

		model.displayHP = newHP;
	}

	/**
	 * A gain shows a number and an MP bar, while a loss only lowers displayMP. The result is
	 * clamped to 0..data.h; for example, displayMP 8 plus 5 with a maximum of 10 gives 10.
	 */
	private void handleMPChange(CBattleModel model, int deltaMP, float delayTime) {
		AniControlCreator creator = AniControlCreator.instance();
		int maxMP = model.data.h;
		int displayMP = model.displayMP;

		// 头顶数字效果
		if (deltaMP > 0) {
			AniControl numCtrl = creator.createNumEffAniControl(battle, model
					.getPos(), deltaMP, false, true);
			numCtrl.setDelayTime(delayTime);
			addControl(numCtrl);
			AniControl barCtrl = creator.createBarEffAniControl(battle, model
					.getPos(), displayMP, maxMP, deltaMP,
					(byte) 1);
			barCtrl.setDelayTime(delayTime);
			addControl(barCtrl);
		}

		int curMP = model.displayMP;
		int newMP = curMP + deltaMP;
		if (newMP < 0) {
			newMP = 0;
		} else if (newMP > maxMP) {
			newMP = maxMP;
		}

		model.displayMP = newMP;
	}

	/**
	 * 处理复活与治疗动画
	 */
	private void handleRecoverHP(CBattleModel model, boolean isRevived) {
		EffectType effType = EffectType.RECOVER;

		// A revive also plays the USE animation, returning to STAND, with status 2.
		if (isRevived) {
			effType = EffectType.REVIVE; // 复活特效

			// 复活使用道具动画
			AniControl cprtrol = AniControlCreator.instance()
					.createChangePlayerAniControl(battle, model.getPos(),
							ModelAniType.USE, ModelAniType.STAND, (byte) 2, 10,
							1);
			addControl(cprtrol);
		}

		j recoverSprite = BattleSpriteManager.createBattleEffSprite(effType);
		addSpriteToModel(model, recoverSprite); // 治疗特效
	}

	public static AnimAffectHandler instance() {
		if (instance == null)
			instance = new AnimAffectHandler();

		return instance;
	}

	public void addTextEffect(CBattleModel model, int textType) {
		if (null != model) {
			j textSprite = getTextSprite(textType);
			if (null != textSprite) {
				byte tileIndex = model.data.a;
				Point pt = BattleLayout.instance().getRenderPosition(tileIndex);
				model.addEffSprite(textSprite, 1, pt.x, pt.y - TEXT_OFFSET);
			}
		}
	}

	/**
	 * Any other textType returns null, and addTextEffect then adds nothing.
	 */
	public j getTextSprite(int textType) {     
		j textSprite = null;
		switch (textType) {
		case TEXT_MISS:
			// miss
			textSprite = BattleSpriteManager
					.createModelTextSprite(2);
			break;             
		case TEXT_CRITICAL:
			// 暴击
			textSprite = BattleSpriteManager
					.createModelTextSprite(1);
			break;
		case TEXT_DEFEND:
			// 防御
			textSprite = BattleSpriteManager
					.createModelTextSprite(TEXT_DEFEND);
			break;
		case TEXT_ESCAPE:
			// 逃跑
			textSprite = BattleSpriteManager
					.createModelTextSprite(TEXT_ESCAPE);
			break;
		}    
		
		return textSprite;
	}
  
	/**
	 * battle must already be set through setBattle or handleAnimAffectList; otherwise o.b() runs
	 * and the record is skipped. affect.g serves both as the skillEffID that suppresses the
	 * generic hit sprites and, when it is positive, as the id of an extra skill sprite.
	 */
	public void handleAnimAffect(AniControl planControl, b affect, float delayTime) {
		if (null != affect) {
			if (battle == null) {
				o.b();
				return;
			}
			CBattleModel model = battle.getModel(affect.a);
			if (null != model) {
				if (affect.d == 16) {
					handleHPChange(model, affect.e, affect.g, affect.c,
							delayTime);
				} else if (affect.d == 17) {
					handleMPChange(model, affect.e, delayTime);
				}
				// 通用效果动画
				if (affect.g > 0) {
					j skillSprite = BattleSpriteManager
							.createSkillSprite(affect.g);
					addSpriteToModel(model, skillSprite);
				}

				addSkillEffect(model, planControl, affect);
			}
		}
	}


	/**
	 * curBattle is kept in a field so that the handlers use it. The delay keeps growing and is not
	 * reset when the target changes. For records with a values 3, 3, 5, 5, the delays are 0, 0.2,
	 * 0.2 and 0.4. The first record gets no delay unless its a is -1.
	 */
	public void handleAnimAffectList(Battle curBattle, AniControl planControl, List affectList) {
		if (null != affectList) {
			this.battle = curBattle;
			byte lastTargetPos = -1;
			float affectDelayTime = 0;
			Iterator itr = affectList.iterator();
			while (itr.hasNext()) {
				b affect = (b) itr.next();
				// 与上一个效果目标相同时增加延迟
				if (affect.a != lastTargetPos) {
					lastTargetPos = affect.a;
				} else {
					affectDelayTime += AFFECT_SAME_TARGET_DELAY_TEIME;
				}
				handleAnimAffect(planControl, affect, affectDelayTime);
			}
		}
	}

	public void setBattle(Battle battle) {
		this.battle = battle;
	}

}
