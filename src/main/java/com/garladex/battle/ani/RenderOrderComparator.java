/*
 * Orders battle models by compareRenderOrder; a comparison involving null returns 0, so the two
 * are treated as equal.
 */
package com.garladex.battle.ani;

import com.garladex.battle.CBattleModel;

import java.util.Comparator;

class RenderOrderComparator implements Comparator<CBattleModel> {

	final BattleAniRenderer renderer;

	RenderOrderComparator(BattleAniRenderer main) {
		renderer = main;
	}

	public int compare(CBattleModel model1, CBattleModel model2) {
		return model1 != null && model2 != null ? model1.compareRenderOrder(model2) : 0;
	}
}
