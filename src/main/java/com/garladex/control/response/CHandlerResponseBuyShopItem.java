/*
 * Reports a shop purchase for code 18. A negative b plays sound 15, toasts c and then calls o.b(),
 * while any other b plays sound 3 and toasts a fixed string looked up through GameText; both paths
 * return 0.
 */
package com.garladex.control.response;

import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;

import empire.common.b.b.l;
import empire.common.c.a_2;

public class CHandlerResponseBuyShopItem extends a_2 {

	public CHandlerResponseBuyShopItem(empire.common.b.a_2 response) {
		super(response);
	}

	@Override
	public int execute() {
		if(control == null) return 0;
		
		if(control instanceof l) {
			l c = (l) control;

			if(c.b < 0) {
				GameSound.instance().play(15);

				AlertHelper.showToast(c.c);
				String text = "CHandlerResponseBuyShopItem  error c.rtText" + c.c;
				o.b();
			} else {
				GameSound.instance().play(3);
				AlertHelper.showToast(GameText.getText(2131034616));
			}
		}

		return 0;
	}

}
