/*
 * Keeps the last action and target chosen for the player and for the pet in static fields, so they
 * outlast any one battle, along with two global flags for auto planning and animation playback.
 * saveAction records a choice. getSuggestAction and getSuggestTarget turn the record into the next
 * suggestion, and the action falls back to a plain type-1 action when none is stored or the old
 * one can no longer be used. battleStartReset clears targets for missing actions and turns type-1
 * actions with arg 2 or 3 back to arg 1.
 */
package com.garladex.view.battle;

import com.garladex.battle.Battle;
import com.garladex.battle.BattleUtil;
import com.garladex.world.World;

public class BattleHistory {
	private static BattleUIAction lastPlayerAction = null;
	/**
	 * -1 means no remembered target and is passed to Battle.getDefaultPos unchanged.
	 */
	private static byte lastPlayerTarget = -1;
	private static BattleUIAction lastPetAction = null;
	private static byte lastPetTarget = -1;
	private static boolean isAutoPlan = true;
	private static boolean isPlayAnime = true;
	
	public static boolean isAutoPlan() {
		return isAutoPlan;
	}
	
	public static void setAutoPlan(boolean autoPlan) {
		isAutoPlan = autoPlan;
	}
	
	public static boolean isPlayAnime() {
		return isPlayAnime;
	}
	
	public static void setPlayAnime(boolean playAnime) {
		isPlayAnime = playAnime;
	}
	
	public static BattleUIAction getSuggestAction(Battle battle, boolean isPlayer) {
		BattleUIAction lastAction = getLastAction(isPlayer);
		if (lastAction == null) { // 默认行动
			return getDefaultAction(isPlayer);
		} else {
			return modifyLastAction(battle, lastAction, isPlayer);
		}
	}
	
	public static BattleUIAction getLastAction(boolean isPlayer) {
		if (isPlayer) {
			return lastPlayerAction;
		} else {
			return lastPetAction;
		}
	}
	
	public static byte getLastTarget(boolean isPlayer) {
		if (isPlayer) {
			return lastPlayerTarget;
		} else {
			return lastPetTarget;
		}
	}
	
	/**
	 * isPlayer is ignored: both sides get type 1 with arg 1.
	 */
	public static BattleUIAction getDefaultAction(boolean isPlayer) {
		return new BattleUIAction((byte) 1, 1);
	}
	
	/**
	 * Type 1 is always usable. Type 2 needs BattleUtil to allow the skill, type 3 needs the item
	 * in World's inventory, and type 4 needs catching to be possible. Any other type is rejected.
	 */
	public static boolean canUseAction(BattleUIAction action, boolean isPlayer) {
		boolean can = true;
		switch (action.type) {
		case 1:
			break;
		case 2:
			can = BattleUtil.canDoSkill(action.getSkillID(), isPlayer);
			break;
		case 3:
			can = World.instance().hasItem(action.getItemID());
			break;
		case 4:
			can = BattleUtil.canCatchPet();
			break;
		default:
			can = false;
			break;
		}
		return can;
	}
	
	public static BattleUIAction modifyLastAction(Battle battle, BattleUIAction lastAction, boolean isPlayer) {
		if (lastAction == null) { // 默认行动
			lastAction = getDefaultAction(isPlayer);
		} else if (isPlayer && lastAction.type == 4) { // 调整捕捉
			lastAction = BattleUtil.modifyCatchAction(battle, lastAction);
		} else if (!canUseAction(lastAction, isPlayer)) { // 重置道具或技能
			lastAction = getDefaultAction(isPlayer);
		}
		return lastAction;
	}
	
	public static byte getSuggestTarget(Battle battle, boolean isPlayer, byte skillCode, byte skillLevel, boolean isFriend) {
		byte lastTarget = getLastTarget(isPlayer);
		return battle.getDefaultPos(skillCode, skillLevel, isFriend, lastTarget);
	}
	
	public static void saveAction(boolean isPlayer, BattleUIAction action, byte target) {
		if (isPlayer) {
			BattleHistory.setPlayerAction(action, target);
		} else {
			BattleHistory.setPetAction(action, target);
		}
	}
	
	public static void battleStartReset() {
		// Each target is reassigned from the return value because the byte argument is passed by
		// value.
		lastPlayerTarget = resetBattleUIAction(lastPlayerAction, lastPlayerTarget);
		lastPetTarget = resetBattleUIAction(lastPetAction, lastPetTarget);
	}
	
	/**
	 * Changes the action in place, so the stored object itself is updated. For example, type 1
	 * with arg 3 and target 5 becomes arg 1 and returns -1, while type 2 with target 5 keeps 5.
	 */
	public static byte resetBattleUIAction(BattleUIAction action, byte target) {
		if (action == null) {
			target = -1;
		} else if (action.type == 1
				&& (action.arg == 2
				|| action.arg == 3)) {
			action.arg = 1;
			target = -1;
		}
		return target;
	}

	public static void setPlayerAction(BattleUIAction lastPlayerAction,
			byte lastPlayerTarget) {
		BattleHistory.lastPlayerAction = lastPlayerAction;
		BattleHistory.lastPlayerTarget = lastPlayerTarget;
	}

	public static void setPetAction(BattleUIAction lastPetAction,
			byte lastPetTarget) {
		BattleHistory.lastPetAction = lastPetAction;
		BattleHistory.lastPetTarget = lastPetTarget;
	}
	
	/**
	 * Only the targets are forgotten; the remembered actions stay.
	 */
	public static void clearLastTargetPos() {
		lastPlayerTarget = -1;
		lastPetTarget = -1;
	}
}
