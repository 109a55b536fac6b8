/*
 * Plays one attack or skill plan as a sequence of steps. START plays the ready animation, plus a
 * ready effect for skills, then either attacks in place or moves toward a point first. ATTACK
 * plays the strike and applies the planned affects at the sprite's check frames, or hands off to
 * projectiles that apply them when all have landed. MOVE_BACK returns to the home position, and
 * END restores the stand pose and reports done after a short pause. changeStep runs each step's
 * one-time setup, update dispatches the per-frame logic on the current step, and render draws any
 * projectiles in flight.
 */
package com.garladex.battle.ani.control;

import a.a.m.h;
import a.a.m.j;
import a.a.o.o;
import a.a.o.v;

import android.graphics.Point;
import android.util.FloatMath;

import com.garladex.battle.Battle;
import com.garladex.battle.CBattleModel;
import com.garladex.battle.ani.ProjectileObj;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.view.battle.NewBattleAniManager;

import empire.common.a.a.b;
import empire.common.a.a.c;

import java.util.ArrayList;
import java.util.Iterator;

public class AniControlAttack extends AniControl {

	/**
	 * Damage frames are handled only through checkCurrentFrame, while ATTACK waits for this flag
	 * before the step can finish.
	 */
	private boolean isCritical = false; // 是否爆擊(攻擊相關)
	private boolean isChecked = false; // 是否已檢查過當前幀
	
	//攻擊時與目標的間距
	private static final int ATTACK_SPACE_X = 45;
	
	// 計劃類型,0=攻擊,1=技能攻擊
	private int planType;
	// 移動類型
	private byte moveType;
	// 攻擊類型,0=近戰,1=投射物
	private int actorAtkColType = 0;
	// 正在飛行的所有投射物
	private ArrayList projectileObjList = new ArrayList();

	private static final byte STEP_START = 1;
	private static final byte STEP_MOVE = 2;
	private static final byte STEP_ATTACK = 3;
	private static final byte STEP_PROJECTILE_ATTACK = 4;
	private static final byte STEP_MOVE_BACK = 5;
	private static final float TIME_END_STEP = 0.3f;
	// 預設移動速度
	private static final int DEFAULT_MOVE_VECOLITY = (v.a_3+ v.b) * 4 / 6;

	private float moveVelocityX;
	private float moveVelocityY;
	private float moveTargetX;
	private float moveTargetY;
	private float curX;
	private float curY;
	private int skillReadySprID;
	
	private int actorSkillReadyAniID;
	private int actorSkillAttackAniID;
	
	private int startAniID = -1;
	private j startReadyEffSpr = null;

	/**
	 * Index of the last frame counted, so a frame that spans several updates is counted only once.
	 */
	private int lastCheckFrame = -1;
	private int checkedCount = 0;
	private int checkFrameCount = 0;
	
	//投射攻擊物移除清單
	private static ArrayList projectileObjremoveList = new ArrayList();
	
	public AniControlAttack(Battle battle, AniControlType type) {
		super(battle, type);
	}

	public AniControlAttack(Battle battle, c plan,
			AniControlType type) {
		super(battle, type);
		// Types other than ATTACK and SKILL skip init and leave step at -1 until start is called.
		if(type == AniControlType.ATTACK){
			init(plan, 0);
		}else if(type == AniControlType.SKILL){
			init(plan, 1);
		}
	}
	
	/**
	 * Splits the fixed speed along the straight line to the goal. Example: a delta of (300, 400)
	 * gives a distance of 500; at a speed of 250 the move takes 2, so the velocity is (150, 200).
	 */
	private void calcMoveVecolity() {
		float deltaX = moveTargetX - curX;
		float deltaY = moveTargetY - curY;
		float distance = FloatMath.sqrt(deltaX * deltaX + deltaY * deltaY);

		float moveTime = distance / DEFAULT_MOVE_VECOLITY;
		moveVelocityX = deltaX / moveTime;
		moveVelocityY = deltaY / moveTime;
	}

	private void calcTargetPosition() {
		// For an approach the actor stops ATTACK_SPACE_X short of the target: to its right when
		// the target is on side 1, otherwise to its left.
		if (moveType == 1) {
			Point targetScreenPoint = getTargetScreenPoint();
			moveTargetX = targetScreenPoint.x;
			moveTargetY = targetScreenPoint.y;
			if (Battle.getSide(targetPos) == 1) {
				moveTargetX += ATTACK_SPACE_X;
			} else {
				moveTargetX -= ATTACK_SPACE_X;
			}
		} else if (moveType == 2) {
			moveTargetX = v.c;
			moveTargetY = v.d;
		}
	}

	/**
	 * 根據幀判斷動畫是否到了需要判斷傷害的時候(多段傷害時,須累計到所有檢查幀)
	 * 
	 * @return true表示已到判斷傷害的時候, false表示未到
	 */
	private boolean checkCurrentFrame() {
		// With no frame available, no hit is reported.
		h frame = actorSprite.getCurrentFrame();
		if (frame == null) {
			return false;
		}

		int currentFrameIndex = actorSprite.getCurrentFrameIndex();
		// No marked frames means a single hit, reported when the animation reaches its end frame.
		// Otherwise frames with d set are counted, and the hit fires only when the count reaches
		// checkFrameCount; with 3 marked frames it fires on the third.
		if (checkFrameCount <= 0) {// 單次傷害
			if (actorSprite.isEndFrameInCurrentAnimation() && lastCheckFrame != currentFrameIndex) {
				isChecked = true;
				lastCheckFrame = currentFrameIndex;
				return true;
			}else{
				return false;
			}
		}else{// 多次傷害
			if (frame.d && lastCheckFrame != currentFrameIndex) {
				lastCheckFrame = currentFrameIndex;
				++checkedCount;
	
				if (checkedCount == checkFrameCount) {
					isChecked = true;
					return true;
				}
			}
		}
		return false;
	}

	private boolean checkMoveEnd(float moveVelocity, float curPosition,
			float targetPosition) {
		// 依移動方向判斷是否已到達或越過目標
		if (((moveVelocity >= 0) && (curPosition >= targetPosition))
				|| ((moveVelocity < 0) && (curPosition <= targetPosition))) {
			return true;
		} else {
			return false;
		}
	}

	private void initStepAttack() {
		
		int aniID = -1;
		if(planType == AniControl.AniControlType.ATTACK.ordinal()){
			aniID = BattleSpriteManager.getModelBattleAniID(isCritical ? BattleSpriteManager.ModelAniType.CRITICAL_ATTACK : BattleSpriteManager.ModelAniType.ATTACK, actor);
			
			actorSprite.setCurrentAnimationID(aniID);
			actorSprite.loopCount = 1;
		} else if (planType == AniControl.AniControlType.SKILL.ordinal()) {
			aniID = BattleSpriteManager.getModelBattleAniID(BattleSpriteManager.ModelAniType.USE,actor);
			
			boolean isHasSkillAttackAni = (actorSprite.getAnimationByID(actorSkillAttackAniID)!=null);
			if(isHasSkillAttackAni){
				aniID = actorSkillAttackAniID;
			}
			
			actorSprite.setCurrentAnimationID(aniID);
			actorSprite.loopCount = 1;
		}
		
		// Resets the hit counters for the new animation; a zero check-frame count switches
		// checkCurrentFrame into single-hit mode.
		lastCheckFrame = -1;
		checkedCount = 0;
		checkFrameCount = actorSprite.getCheckFrameInCurAnimation();
		if (checkFrameCount <= 0) {
			String error = "AniControlAttack, initStepAttack(), checkFrameCount = 0 actorSprite="+actorSprite.spriteData.a_3+" aniID="+aniID;
			o.b();
		}
	}

	private void initStepEnd() {

		// Restores the stand pose unless the actor is shown dead and resets timeCounter for
		// updateStepEnd's pause. It refreshes the player bar when the player was actor or target,
		// and the pet bar when the actor is the player's pet.
		int aniID = BattleSpriteManager.getModelBattleAniID(BattleSpriteManager.ModelAniType.STAND, actor);
		
		if(actorSprite==null){
			o.b();
		}else{
			if(!actor.isDisplayDead())
				actorSprite.setCurrentAnimationID(aniID);

			timeCounter = 0f;
			actor.setFront(false);

			if (battle.me != null
					&& (battle.me == actor || battle.me == target)) {
				NewBattleAniManager.instance().updatePlayerBarUI();
			}
			if (battle.getMyPetPos() == actor.getPos()) {
				NewBattleAniManager.instance().updatePetBarUI();
			}
		}
	}

	/**
	 * Starts from the actor's layout position; the velocity computed here is reused, negated, by
	 * MOVE_BACK.
	 */
	private void initStepMove() {
		int aniID = BattleSpriteManager.getModelBattleAniID(BattleSpriteManager.ModelAniType.MOVE, actor);
		
		actorSprite.setCurrentAnimationID(aniID);

		Point point = getActorScreenPoint();
		curX = point.x;
		curY = point.y;

		calcTargetPosition();
		calcMoveVecolity();
	}

	/**
	 * curX and curY keep the position where the approach ended, so the actor retraces the same
	 * line at the same speed back to its layout point.
	 */
	private void initStepMoveBack() {
		int aniID = BattleSpriteManager.getModelBattleAniID(BattleSpriteManager.ModelAniType.BACK, actor);
		
		actorSprite.setCurrentAnimationID(aniID);

		Point point = getActorScreenPoint();
		moveTargetX = point.x;
		moveTargetY = point.y;
		// 因為速度是固定的,所以如果是要回原位,移動方向一定是相反的
		moveVelocityX = -moveVelocityX;
		moveVelocityY = -moveVelocityY;
		
	}

	private void initStepProjectileAffect() {
		// 初始化攻擊動畫碰撞物件
		ProjectileObj obj = null;
		CBattleModel to = null;
		if(affectList != null && battle != null){
			projectileObjList.clear();
			for (Iterator ite = affectList.iterator(); ite.hasNext();) {
				b data = (b)ite.next();
				if(data != null){
					//方便找遠攻受動者的座標
					to = battle.getModel(data.a);
					
					obj = new ProjectileObj(data.f,actor,to);
					projectileObjList.add(obj);
				}
			}
		}
	}

	private void initStepStart() {
		
		int aniID = -1;
		if(planType == AniControl.AniControlType.ATTACK.ordinal()){
			
			aniID = BattleSpriteManager.getModelBattleAniID(BattleSpriteManager.ModelAniType.START, actor);
			
			if(actorSprite != null){
				actorSprite.setCurrentAnimationID(aniID);
				actorSprite.loopCount = 1;
			}
			startAniID = aniID;
		}else if(planType == AniControl.AniControlType.SKILL.ordinal()){
			
			aniID = BattleSpriteManager.getModelBattleAniID(BattleSpriteManager.ModelAniType.START, actor);
			boolean isHasSkillAttackAni = (actorSprite.getAnimationByID(actorSkillReadyAniID)!=null);
			if(isHasSkillAttackAni){
				aniID = actorSkillReadyAniID;
			}
			actorSprite.setCurrentAnimationID(aniID);
			actorSprite.loopCount = 1;
			
			// The ready effect is attached to the actor, and updateStepStart waits until it has
			// left the actor's effect list.
			j readyEffSpr = BattleSpriteManager.createSkillSprite(skillReadySprID);
			actor.addEffSprite(readyEffSpr);
			startReadyEffSpr = readyEffSpr;
			startAniID = aniID;
		}
		
		if(isCritical){
			// 產生CRITICAL特效
			j sprite = BattleSpriteManager.createBattleEffSprite(BattleSpriteManager.EffectType.CRITICAL_EFF);
			actor.addEffSprite(sprite);
		}
		
		addBattleDialog();
	}

	/**
	 * Each axis is snapped to its goal once reached or passed. Example: at x 90 with goal 100,
	 * velocity 50 and a delta of 0.3, x reaches 105 and is clamped to 100. Returns true only when
	 * both axes have arrived.
	 */
	private boolean move(float timeDelta) {
		float xDelta = moveVelocityX * timeDelta;
		float yDelta = moveVelocityY * timeDelta;
		curX += xDelta;
		curY += yDelta;

		boolean isMoveXEnd = checkMoveEnd(moveVelocityX, curX, moveTargetX);
		boolean isMoveYEnd = checkMoveEnd(moveVelocityY, curY, moveTargetY);

		if (isMoveXEnd) {
			curX = moveTargetX;
		}
		if (isMoveYEnd) {
			curY = moveTargetY;
		}

		return isMoveXEnd && isMoveYEnd;
	}

	private void updateStepAttack(float timeDelta) {
		// Leaves the step only after the hit was reached and the sprite reports status 4 or 3 or
		// sits on its end frame. Melee applies affects on the hit frame, while projectile attacks
		// switch step and apply them once every projectile has landed.
		int spriteStatus = actorSprite.getSpriteStatus();
		if((isChecked && (spriteStatus == 4 
				|| spriteStatus == 3 
				|| actorSprite.isEndFrameInCurrentAnimation()))){
			
			// 攻擊結束,回起始位置
			if (moveType == 0) {
				changeStep(STEP_END);
			} else {
				changeStep(STEP_MOVE_BACK);
			}
		} else if (checkCurrentFrame()) {
			if (actorAtkColType == 0) {
				makeAnimAffect();
			} else if (actorAtkColType == 1) {
				changeStep(STEP_PROJECTILE_ATTACK);
			}
		}
	}

	private int updateStepEnd(float timeDelta) {
		// Example: deltas of 0.2 then 0.15 reach 0.35, so the second call returns RESULT_DONE.
		timeCounter += timeDelta;
		return timeCounter < TIME_END_STEP ? RESULT_NOT_FINISH : RESULT_DONE;
	}

	private void updateStepMove(float timeDelta) {
		// Keeps the actor drawn in front of the target while approaching.
		actor.setFront(true);
		if (target != null) {
			target.setFront(false);
		}

		boolean isMoveEnd = move(timeDelta);
		actorSprite.setPosition((int) curX, (int) curY);
		if (isMoveEnd) {
			changeStep(STEP_ATTACK);
		}
	}

	private void updateStepMoveBack(float timeDelta) {
		boolean isBackEnd = move(timeDelta);
		actorSprite.setPosition((int) curX, (int) curY);
		if (isBackEnd) {
			changeStep(STEP_END);
		}
	}

	private void updateStepProjectile(float timeDelta) {
		// Finished projectiles are collected first and removed afterwards, so projectileObjList is
		// not changed while it is being iterated.
		projectileObjremoveList.clear();
		ProjectileObj obj = null;
		boolean isEnd = false;
		for (Iterator iter = projectileObjList.iterator(); iter.hasNext();) {
			obj = (ProjectileObj) iter.next();
			if(obj != null){
				isEnd = obj.update(timeDelta);
				if(isEnd){
					projectileObjremoveList.add(obj);
				}
			}
		}

		for (Iterator iterator = projectileObjremoveList.iterator(); iterator
				.hasNext();) {
			obj = (ProjectileObj) iterator.next();
			projectileObjList.remove(obj);
		}
		projectileObjremoveList.clear();

		// An empty list, including one left empty because the plan had no affects, applies the
		// affects once and ends or walks back.
		if (projectileObjList.size() <= 0) {
			makeAnimAffect();
			if (moveType == 0) {
				changeStep(STEP_END);
			} else {
				changeStep(STEP_MOVE_BACK);
			}
		}
	}

	private void updateStepStart() {
		if(actorSprite == null) return ;
		
		// The ready phase ends on sprite status 4, or on status 1 when the end frame is reached or
		// the animation has changed. With a ready effect it also waits until the effect has left
		// the actor.
		boolean isStartAniEnd = (actorSprite.getSpriteStatus() == 1) &&
	    				   (actorSprite.isEndFrameInCurrentAnimation() || actorSprite.getCurrentAnimationID() != startAniID);
		
		boolean isAniEnd = (actorSprite.getSpriteStatus() == 4) || isStartAniEnd;
		
		boolean isReadyEffSprDone = false;
		if(startReadyEffSpr != null){
			if(isAniEnd && !actor.isInEffectSprList(startReadyEffSpr)){
				isReadyEffSprDone = true;
			}
		}else{
			isReadyEffSprDone = isAniEnd;
		}
		
		
		if (isReadyEffSprDone) {
			startReadyEffSpr = null;
			if (moveType == 0) {
				changeStep(STEP_ATTACK);
			} else {
				changeStep(STEP_MOVE);
			}
		}
	}

	@Override
	public void changeStep(int step) {
		// step is set before the step's setup runs; values without a case only change step.
		this.step = step;
		switch (step) {
		case STEP_START:
			initStepStart();
			break;
		case STEP_MOVE:
			initStepMove();
			break;
		case STEP_ATTACK:
			initStepAttack();
			break;
		case STEP_PROJECTILE_ATTACK:
			initStepProjectileAffect();
			break;
		case STEP_MOVE_BACK:
			initStepMoveBack();
			break;
		case STEP_END:
			initStepEnd();
			break;
		}
	}

	protected void init(c plan, int planKind) {
		// 初始化基礎資料
		int err = setPlanBaseData(plan, planKind);
		if (err < 0) {
			String error = "AniControlAttack, setPlanBaseData err=" + err;
			o.b();
			changeStep(STEP_END);
			return;
		}

		// 設置攻擊者的資料
		// 初始化施放技能者模組
		err = setActorData();
		if (err < 0) {
			String error = "AniControlAttack, setActorData actorPos="
					+ actorPos + " err=" + err;
			o.b();
			changeStep(STEP_END);
			return;
		}

		setTargetData();

		setAttackData(plan);
		if (status == 0) {
			String error = "AniControlAttack, attack fail, actor=" + actorPos
					+ " target=" + targetPos + " status=" + status;
			o.b();
			changeStep(STEP_END);
		}
	}

	public boolean isProjectile() {
		return actorAtkColType == 1;
	}

	public void render(a.a.j.j g2d) {
		ProjectileObj obj = null;
		for (Iterator ite = projectileObjList.iterator(); ite.hasNext();) {
			obj = (ProjectileObj) ite.next();
			if(obj != null){
				obj.render(g2d);
			}
		}
	}

	public void setAttackData(c plan) {
		this.planType = plan.d;
		setMoveType(plan.i);
		actorSkillReadyAniID = plan.g;
		actorSkillAttackAniID = plan.j;
		skillReadySprID = plan.h;
		// A plan with c equal to 2 is a critical hit, which adds the critical effect at START and
		// uses the critical attack animation.
		isCritical = (plan.c == 2);// 爆擊
		actorAtkColType = plan.k;
	}

	public void setMoveType(byte moveType) {
		this.moveType = moveType;
		if (this.moveType < 0
				|| this.moveType > 2) {
			this.moveType = 0;
		}
	}

	/**
	 * Called from updateDelayTime once the delay has elapsed.
	 */
	public void start() {
		changeStep(STEP_START);
	}
	
	public String toString(){
		StringBuffer s = new StringBuffer();
		s.append(super.toString());
		s.append(" planType="+planType);
		s.append(" moveType="+moveType);
		s.append(" actorSkillReadyAniID="+actorSkillReadyAniID);
		s.append(" actorSkillAttackAniID="+actorSkillAttackAniID);
		s.append(" skillReadySprID="+skillReadySprID);
		s.append(" actorAtkColType="+actorAtkColType);
		
		return s.toString();
	}

	public int update(float timeDelta) {
		// Only END can return RESULT_DONE; every other step returns RESULT_NOT_FINISH, even when
		// it switches step during this update.
		switch (step) {
		case STEP_END:
			return updateStepEnd(timeDelta);
		case STEP_START:
			updateStepStart();
			break;
		case STEP_MOVE:
			updateStepMove(timeDelta);
			break;
		case STEP_ATTACK:
			updateStepAttack(timeDelta);
			break;
		case STEP_PROJECTILE_ATTACK:
			updateStepProjectile(timeDelta);
			break;
		case STEP_MOVE_BACK:
			updateStepMoveBack(timeDelta);
			break;
		}

		return RESULT_NOT_FINISH;
	}
}
