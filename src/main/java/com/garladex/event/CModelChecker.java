/*
 * Checks event conditions against the CModel given to setModel. getValue reads numeric properties
 * from that model. isConditionSatisfy handles the two mission-state condition types itself and
 * passes every other type to ConditionChecker.
 */
package com.garladex.event;

import a.a.c.a.Condition;
import a.a.c.b.ConditionChecker;
import a.a.o.Logger;

import com.garladex.data.CModel;
import com.garladex.data.CPlayer;

public class CModelChecker extends ConditionChecker {

	public CModel model;

	/**
	 * Returns 0 when no model is set.
	 */
	@Override
	public int getValue(int type) {
		int value = 0;
		if (model == null) {
			return value;
		}
		value = model.get(type);

		return value;
	}

	/**
	 * Only a CPlayer model is checked. Any other model, or none, logs an error and returns false,
	 * even for condition types the parent would handle.
	 */
	@Override
	public boolean isConditionSatisfy(Condition cond) {
		boolean ret = false;
		if (cond == null) {
			return ret;
		}
		if (!(model instanceof CPlayer)) {
			Logger.error();
			return ret;
		}

		CPlayer player = (CPlayer) model;
		int missionID = cond.c;

		// 80: mission completed, 81: mission accepted
		if (cond.a == 80) {

			ret = player.isMissionCompleted(missionID);

		} else if (cond.a == 81) {

			ret = player.isMissionAccepted(missionID);

		} else {
			ret = super.isConditionSatisfy(cond);
		}
		return ret;
	}

	public void setModel(CModel model) {

		this.model = model;
	}

}
