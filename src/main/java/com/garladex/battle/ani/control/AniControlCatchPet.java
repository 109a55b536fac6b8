/*
 * Runs a pet-capture action in three steps. The actor plays its USE animation once, then a catch
 * sprite flies from actor to target as a ProjectileObj, then that same sprite plays a success or
 * failure animation where it landed. The constructor loads the plan, then the actor, then the
 * target, and jumps to STEP_FINISH on the first failure. When status is 1, the caught target is
 * hidden at the result animation's flagged frame; a toast appears when the animation stops.
 * Entering STEP_FINISH puts the actor back on its STAND animation.
 */
package com.garladex.battle.ani.control;

import a.a.m.h;
import a.a.m.j;
import a.a.o.o;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.battle.ani.ProjectileObj;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;
import com.garladex.util.AlertHelper;

import empire.common.a.a.c;

/**
 * 捕捉戰寵的過程控制器。
 */
public class AniControlCatchPet extends AniControl {
	public static final int STEP_START = 1;
	public static final int STEP_PROJECTILE = 2;
	public static final int STEP_RESULT = 3;
	
	/**
	 * Makes the flagged-frame handling in updateStepResult run only once, and holds back finishing
	 * until it has run.
	 */
	private boolean isChecked = false;
	/**
	 * ID of the USE animation, which lets updateStepStart tell when the sprite has moved on to a
	 * different animation.
	 */
	private int startAniID = -1;
	
	private ProjectileObj projectileObj = null;
	private j catchPetSpr = null;
	
	public AniControlCatchPet(Battle battle) {
		super(battle, AniControlType.CATCH_PET);
	}
	
	/**
	 * 
	 * @param battle
	 * @param cp ActionPlan
	 */
	public AniControlCatchPet(Battle battle, c cp) {
		super(battle, AniControlType.CATCH_PET);
		
		int ret = setPlanBaseData(cp, 5);
		if(ret < 0) {
			String msg = "AniControlCatchPet, setPlanBaseData wrong, ret=" + ret;
			o.b();
			changeStep(STEP_FINISH);
		} else {
			ret = setActorData();
			if(ret < 0) {
				String msg = "AniControlCatchPet, setActorData wrong, ret=" + ret;
				o.b();
				changeStep(STEP_FINISH);
			} else {
				ret = setTargetData();
				if(ret < 0) {
					String msg = "AniControlCatchPet, setTargetData wrong, ret=" + ret;
					o.b();
					changeStep(STEP_FINISH);
				}
			}
		}
	}

	@Override
	public void changeStep(int newStep) {
		step = newStep;
		switch(step) {
		case STEP_FINISH:
			// Guarded because the constructor can enter this step after a setup failure.
			if(actorSprite != null) {
				ModelAniType aniType = ModelAniType.STAND;
				int aniID = BattleSpriteManager.getModelBattleAniID(aniType, actor);
				actorSprite.setCurrentAnimationID(aniID);
			}
			break;
		case STEP_START:
			initStepStart();
			break;
		case STEP_PROJECTILE:
			initStepProjectile();
			break;
		case STEP_RESULT:
			initStepResult();
			break;
		}
	}

	@Override
	public void render(a.a.j.j drawer) {
		// The projectile is drawn until initStepResult clears it; after that the catch sprite is
		// drawn, and only during STEP_RESULT.
		if(projectileObj != null) {
			projectileObj.render(drawer);
		}
		if(step == STEP_RESULT && catchPetSpr != null) {
			catchPetSpr.draw(drawer);
		}
	}
	
	private void initStepStart() {
		ModelAniType aniType = ModelAniType.USE;
		int aniID = BattleSpriteManager.getModelBattleAniID(aniType, actor);
		actorSprite.setCurrentAnimationID(aniID);
		// A single loop lets updateStepStart detect the end of the USE animation.
		actorSprite.loopCount = 1;
		startAniID = aniID;
	}
	
	/**
	 * 建立捕捉精靈，加入projectileObj物件
	 */
	private void initStepProjectile() {
		if(battle != null) {
			catchPetSpr = BattleSpriteManager.createCatchPetSprite();
			// If the catch sprite cannot be created, the capture ends without a projectile.
			if(catchPetSpr == null) {
				o.b();
				changeStep(STEP_FINISH);
			} else {
				projectileObj = new ProjectileObj(catchPetSpr, actor, target);
				if(projectileObj == null) {
					o.b();
					changeStep(STEP_FINISH);
				}
			}
		}
	}
	
	/**
	 * 初始化結果畫面顯示物件
	 */
	private void initStepResult() {
		Point p = getTargetScreenPoint();
		int x = p.x, y = p.y;
		// The result appears at the projectile's target coordinates when a projectile exists,
		// otherwise at the target's screen point.
		if(projectileObj != null) {
			x = projectileObj.targetX;
			y = projectileObj.targetY;
		}
		projectileObj = null;
		
		boolean success = ((status == 1) ? true : false);// status: 1--成功
		if(catchPetSpr != null) {
			// Index 1 plays on success and 2 on failure; one loop with stopAniWhenFinish lets
			// updateStepResult wait for isStop().
			int ani = success ? 1 : 2;
			catchPetSpr.setCurrentAnimationIndex(ani);
			catchPetSpr.setPosition(x, y);
			catchPetSpr.loopCount = 1;
			catchPetSpr.stopAniWhenFinish = true;
		}
	}

	@Override
	public void start() {
		// A control whose actor could not be set up stays finished.
		if(actorSprite != null) {
			changeStep(STEP_START);
		}
	}

	@Override
	public int update(float deltaTime) {
		switch(step) {
		case STEP_FINISH:
			return IS_FINISH;
			
		case STEP_START:
			updateStepStart();
			break;
		case STEP_PROJECTILE:
			updateStepProjectile(deltaTime);
			break;
		case STEP_RESULT:
			updateStepResult(deltaTime);
			break;
		}
		return NONE;
	}
	
	private void updateStepStart() {
		if(actorSprite == null) {
			o.b();
		} else {
			boolean ret1 = false, ret2 = false;
			// 精靈狀態 1: 播放中
			if(actorSprite.getSpriteStatus() == 1) {
				// Advances while the sprite is playing once it reaches its last frame or leaves
				// the USE animation, or as soon as it has stopped.
				if(actorSprite.isEndFrameInCurrentAnimation() || actorSprite.getCurrentAnimationID() != startAniID) {
					ret1 = true;
				}
			}
			// 精靈狀態 4: 停止
			if(actorSprite.getSpriteStatus() == 4) {
				ret2 = true;
			}
			if(ret1 || ret2) {
				changeStep(STEP_PROJECTILE);
			}
		}
	}
	
	private void updateStepProjectile(float deltaTime) {
		boolean ret = false;
		if(projectileObj != null) {
			ret = projectileObj.update(deltaTime);
		}
		// Moves on once projectileObj.update returns true; with no projectile this step does not
		// advance.
		if(ret) {
			changeStep(STEP_RESULT);
		}
	}
	
	private void updateStepResult(float deltaTime) {
		if(catchPetSpr != null) {
			catchPetSpr.update(deltaTime);
		}
		// The target is hidden at the flagged frame of the result animation rather than at its
		// end, so the removal lines up with that frame.
		if(checkCurrentFrame() && !isChecked) {
			if(status == 1) {
				target.setCatched();
				targetSprite.stop();
				targetSprite.setVisible(false);
			}
			isChecked = true;
		}
		
		// Finishing waits for both the animation stop and the flag check, so the toast comes after
		// the capture is applied.
		if(catchPetSpr.isStop() && isChecked) {
			if(status == 1) {
				AlertHelper.showToast("捕捉到" + dialog);
			} else {
				AlertHelper.showToast("捕捉失败");
			}
			changeStep(STEP_FINISH);
		}
	}
	
	/** 確認目前的frame是否帶有標記 */
	private boolean checkCurrentFrame() {
		// True only when the catch sprite and its current frame both exist and that frame's d is
		// set.
		boolean ret = false;
		if(catchPetSpr != null) {
			h frame = catchPetSpr.getCurrentFrame();
			if(frame != null) {
				if(frame.d) {
					ret = true;
				}
			}
		}
		return ret;
	}
}
