/*
 * Handles a sell-item reply. A negative c.b plays sound 15 and shows c.c as a toast. Any other
 * value plays sound 3 and may refresh view 13.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.au;
import empire.common.c.a_2;

public class CHandlerResponseSellItem extends a_2 {

	public CHandlerResponseSellItem(empire.common.b.a_2 control) {
		super(control);
	}

	@Override
	public int execute() {
		if (control == null || !(control instanceof au))
			return 0;
		au c = (au) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			String log = "CHandlerResponseSellItem  error c.rtText" + c.c;
			o.b();
		} else {
			GameSound.instance().play(3);
			// Only a stage whose stageID is STAGE_PLAYER_INFO gets updateDefaultView(13, null);
			// any other stage is left as it is.
			g stage = d.b().e();
			if (stage.stageID == GameStage.STAGE_PLAYER_INFO) {
				 stage.updateDefaultView(13,null);
			}			
		}
		return 0;
	}
}
