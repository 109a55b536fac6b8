/*
 * Packs a character move request into the generic GameAction slots under action ID 1000, either as
 * a pixel target or as a direction, and reads the values back through named getters.
 */
package com.garladex.action;

import com.garladex.data.CModel;
import com.garladex.main.GameAction;

/**
 * 人物移动动作.<br>
 */

public class MoveAction extends GameAction {

	public MoveAction(long objectID, float targetPX, float targetPY) {
		this.actionID = 1000;
		// The long object ID is narrowed to int, so values outside int range wrap.
		this.int0 = (int) objectID;
		this.float0 = targetPX;
		this.float1 = targetPY;
	}

	public MoveAction(long objectID, int dir) {
		this.actionID = 1000;
		this.int0 = (int) objectID;
		this.int1 = dir;
	}

	public float getTargetPX() {
		return this.float0;
	}

	public float getTargetPY() {
		return this.float1;
	}

	public int getTargetGX() {
		return CModel.pixelXToGridX(this.float0);
	}

	public int getTargetGY() {
		return CModel.pixelYToGridY(this.float1);
	}

	public int getDir() {
		return this.int1;
	}

	public int getModelID() {
		return this.int0;
	}
}
