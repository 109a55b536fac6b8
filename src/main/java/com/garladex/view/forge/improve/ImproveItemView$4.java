/*
 * Receives the improve popup's confirmation and forwards the item and flag to the view, which
 * builds the action; a null item is not forwarded.
 */
package com.garladex.view.forge.improve;

import a.a.o.o;

import empire.common.data.al;

class ImproveItemView$4 implements ImproveItemPopupView.ImproveItemListener {
	final ImproveItemView this$0;
	
	ImproveItemView$4(ImproveItemView view) {
		this.this$0 = view;
	}
	
	public void improveItem(al item, boolean bool) {
		if (item == null) {
			o.a();
		} else {
			this.this$0.sendImproveAction(item, bool);
		}
	}
}
