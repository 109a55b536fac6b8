/*
 * Plays sound 2 on each click, then passes any slot icon that was clicked to its EquipSlotView as
 * a selection that notifies the listener.
 */
package com.garladex.view.player.bag;

import android.view.View;

import com.garladex.audio.GameSound;

class SlotIconClickListener implements View.OnClickListener {

	final EquipSlotView owner;

	SlotIconClickListener(EquipSlotView equipView) {
		owner = equipView;
	}

	@Override
	public void onClick(View v) {
		GameSound.instance().play(2);
		if (v != null && v instanceof BagSlotIconView) {
			owner.selectSlotView((BagSlotIconView) v, true);
		}
	}
}
