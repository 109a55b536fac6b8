/*
 * Builds the animation control objects that play one battle's animations. createAniControl returns
 * a control only when its a_2 argument is a c instance. It maps that object's d value to one of
 * six control kinds, marks the result as a plan control and copies planAnim.l into its dialog. The
 * other factory methods build effect controls (bars, numbers, player animation changes, dialogs,
 * entries and toasts) and mark them as non-plan controls. AniControlProcessor.addControl reads
 * that flag to choose between planList and affectList. Callers share one creator through
 * instance().
 */
package com.garladex.battle.ani;

import a.a.o.o;

import com.garladex.battle.Battle;
import com.garladex.battle.ani.control.AniControl;
import com.garladex.battle.ani.control.AniControlAttack;
import com.garladex.battle.ani.control.AniControlBarEffect;
import com.garladex.battle.ani.control.AniControlCatchPet;
import com.garladex.battle.ani.control.AniControlChangePlayerAni;
import com.garladex.battle.ani.control.AniControlDefend;
import com.garladex.battle.ani.control.AniControlDialog;
import com.garladex.battle.ani.control.AniControlEntry;
import com.garladex.battle.ani.control.AniControlEscape;
import com.garladex.battle.ani.control.AniControlNumEffect;
import com.garladex.battle.ani.control.AniControlToastMsg;
import com.garladex.battle.ani.control.AniControlUseItem;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;

import empire.common.a.a.a_2;
import empire.common.a.a.c;

public class AniControlCreator {

	private static AniControlCreator instance = null;

	/**
	 * Returns null when planAnim is null or its d value is outside 0..5.
	 * AniControlProcessor.addControl ignores a null control, so nothing is queued in either case.
	 */
	private AniControl createPlanAniControl(Battle battle, c planAnim) {
		AniControl planControl = null;
		if (planAnim != null) {
			// Cases 0 and 1 both build AniControlAttack and differ only in type, ATTACK or SKILL.
			// AnimAffectHandler.addSkillEffect checks for exactly these two types before casting
			// to AniControlAttack.
			switch (planAnim.d) {
			case 0:
				planControl = new AniControlAttack(battle, planAnim, AniControl.AniControlType.ATTACK);
				break;
			case 1:
				planControl = new AniControlAttack(battle, planAnim, AniControl.AniControlType.SKILL);
				break;
			case 2:
				planControl = new AniControlUseItem(battle, planAnim);
				break;
			case 3:
				planControl = new AniControlDefend(battle, planAnim);
				break;
			case 4:
				planControl = new AniControlEscape(battle, planAnim);
				break;
			case 5:
				planControl = new AniControlCatchPet(battle, planAnim);
				break;
			default: {
				String msg = "createPlanAniControl, unknown planType=" + planAnim.d;
				o.b();
			}
				break;
			}
			// Setting isPlanControl to true sends the control to AniControlProcessor.planList
			// rather than affectList.
			if (planControl != null) {
				planControl.isPlanControl = true;
				planControl.dialog = planAnim.l;
			}
		}
		return planControl;
	}

	/**
	 * Creates the creator on the first call; later calls return that same object.
	 */
	public static AniControlCreator instance() {
		if (instance == null) {
			instance = new AniControlCreator();
		}
		return instance;
	}

	/**
	 * A null anim, or any a_2 that is not a c, yields null.
	 */
	public AniControl createAniControl(Battle battle, a_2 anim) {
		AniControl ctrol = null;
		if (anim != null) {
			if (anim instanceof c) {
				ctrol = createPlanAniControl(battle, (c) anim);
			}
		}
		return ctrol;
	}

	/**
	 * The constructor takes pos after deltaHP, not first as this method's parameters do.
	 * AnimAffectHandler passes barType 0 for HP bars and 1 for MP bars.
	 */
	public AniControl createBarEffAniControl(Battle battle, byte pos, int curUIValue, int maxValue, int deltaHP, byte barType) {
		AniControlBarEffect aniControl = new AniControlBarEffect(battle, curUIValue, maxValue, deltaHP, pos, barType);
		aniControl.isPlanControl = false;
		return aniControl;
	}

	public AniControl createChangePlayerAniControl(Battle battle, byte pos, ModelAniType newAni) {
		AniControlChangePlayerAni aniControl = new AniControlChangePlayerAni(battle, pos, newAni);
		aniControl.isPlanControl = false;
		return aniControl;
	}

	/**
	 * AnimAffectHandler uses this overload with HURT or USE followed by STAND, a delay of 10 and a
	 * playCount of 1. The shorter overload above passes only the new animation.
	 */
	public AniControl createChangePlayerAniControl(Battle battle, byte pos, ModelAniType newAni, ModelAniType backAni, byte status, int delay,
			int playCount) {
		AniControlChangePlayerAni aniControl = new AniControlChangePlayerAni(battle, pos, newAni, backAni, status, delay, playCount);
		aniControl.isPlanControl = false;
		return aniControl;
	}

	public AniControl createDialogAniControl(Battle battle, byte pos, String msg) {
		AniControl aniControl = new AniControlDialog(battle, pos, msg);
		aniControl.isPlanControl = false;
		return aniControl;
	}

	public AniControl createEntryAniControl(Battle battle, byte pos) {
		AniControlEntry entryControl = new AniControlEntry(battle, pos);
		entryControl.isPlanControl = false;
		return entryControl;
	}

	/**
	 * Delegates with isMP false, so the number is treated as an HP change.
	 */
	public AniControl createNumEffAniControl(Battle battle, byte pos, int deltaHP, boolean isCritical) {
		return createNumEffAniControl(battle, pos, deltaHP, isCritical, false);
	}

	/**
	 * isMP is assigned after construction because the constructor has no parameter for it.
	 */
	public AniControl createNumEffAniControl(Battle battle, byte pos, int deltaValue, boolean isCritical, boolean isMP) {
		AniControlNumEffect numEffControl = new AniControlNumEffect(battle, pos, deltaValue, isCritical);
		numEffControl.isPlanControl = false;
		numEffControl.isMP = isMP;
		return numEffControl;
	}

	public AniControl createToastMsgAniControl(Battle battle, String msg) {
		AniControlToastMsg ctrol = new AniControlToastMsg(battle, msg);
		ctrol.isPlanControl = false;
		return ctrol;
	}

}
