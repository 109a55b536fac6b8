/*
 * Adds dialog controls to AniControlProcessor using text from each model's data: k at battle
 * start, l at battle end, and m on a death. setBattle must be called first. The start and end
 * handlers scan every non-null model in battle.modelList, while handleBattleDeadDialog handles one
 * model directly.
 */
package com.garladex.battle.ani;

import a.a.o.o;

import com.garladex.battle.Battle;
import com.garladex.battle.CBattleModel;
import com.garladex.battle.ani.control.AniControl;

import empire.common.data.e;

public class BattleDialog
{

	public static final int TYPE_START = 1;
	public static final int TYPE_DEAD = 2;
	public static final int TYPE_END = 3;
	private static BattleDialog instance = null;
	protected Battle battle = null;

	private void addControl(AniControl control) {
		if (control != null)
			AniControlProcessor.instance().addControl(control);
	}

	/**
	 * With a null battle, o.b() is called and nothing is queued.
	 */
	private void handleBattleDialog(int type) {
		if (battle == null) {
			o.b();
			return;
		}
		CBattleModel modelList[] = battle.modelList;
		if (modelList == null) return;
		String msg = "";
		for (int i = 0; i < modelList.length; i++) {
			CBattleModel model = modelList[i];
			if (model != null) {
				e data = model.data;
				if (data == null) continue;
				switch (type) {
				case 1: // '\001'
					msg = data.k;
					break;

				case 2: // '\002'
					msg = data.m;
					break;

				case 3: // '\003'
					msg = data.l;
					break;

				default:
					break;
				}
				// At battle end only models that are not dead and whose position isModelLose
				// rejects get to speak. For start and death every model with data qualifies, and
				// empty messages are always skipped.
				if (type != 3 || !battle.isModelLose(model.getPos()) && !model.isDead()
				   )
					if (!"".equals(msg))
						addBattleDialog(battle, model.getPos(), msg);
			}
		}
	}

	public static BattleDialog instance() {
		if (instance == null)
			instance = new BattleDialog();
		return instance;
	}

	/**
	 * A null battle or a null or empty message adds nothing.
	 */
	public void addBattleDialog(Battle battle, byte pos, String msg) {
		if (battle == null || msg == null || "".equals(msg))
			return;
		AniControl control = AniControlCreator.instance().createDialogAniControl(battle, pos, msg);
		addControl(control);
	}

	public Battle getBattle() {
		return battle;
	}

	public void handleBattleDeadDialog(CBattleModel model) {
		if (model != null) {
			e data = model.data;
			if (data == null)
				return;
			String msg = data.m;
			// The battle field may be null, and addBattleDialog then returns without adding a
			// control.
			if (!"".equals(msg))
				addBattleDialog(battle, model.getPos(), msg);
		}
	}

	public void handleBattleEndDialog() {
		handleBattleDialog(3);
	}

	public void handleBattleStartDialog() {
		handleBattleDialog(1);
	}

	public void setBattle(Battle b) {
		battle = b;
	}
}
