/*
 * Click handler for the improve button. It plays a sound, then either shows a toast that the item
 * cannot be improved or opens the improve popup.
 */
package com.garladex.view.forge.improve;

import a.a.p.o;

import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;

class ImproveItemView$3 implements View.OnClickListener {
	final ImproveItemView this$0;
	
	ImproveItemView$3(ImproveItemView view) {
		this.this$0 = view;
	}

	public void onClick(View v) {
		GameSound.instance().play(2);
		if(!((o)v).isEnableClick()) {
			AlertHelper.showToast("该物品无法强化");
		} else {
			this.this$0.doImproveItem();
		}
	}
}
