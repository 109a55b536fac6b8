/*
 * Queues the action stored as a confirm view's tag when OK is pressed, and ignores views with no
 * tag or a tag that is not an a_2.
 */
package com.garladex.world;

import a.a.d.a_2;

import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;

final class ConfirmOkListener implements ConfirmViewListener {
	@Override
	public final void onConfirmOKClick(ConfirmView confirmView) {
		if (confirmView == null)
			return;

		Object tag = confirmView.getTag();
		if ((tag == null) || (!(tag instanceof a_2)))
			return;

		UseWorldItemHelper.addAction((a_2) tag);
	}
}
