/*
 * Handles a skill reply. A negative c.b plays sound 15 and shows c.c as a toast. Otherwise only a
 * c.d of 2 plays sound 12, and every other c.d stays silent.
 */
package com.garladex.control.response;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;

import empire.common.b.b.aw;
import empire.common.c.a_2;

public class CHandlerResponseSkill extends a_2 {

	public CHandlerResponseSkill(empire.common.b.a_2 control) {
		super(control);
	}

	@Override
	public int execute() {
		if (control == null || !(control instanceof aw))
			return 0;
		aw c = (aw) control;
		if (c.b < 0)
		{
		GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
		}else{
			switch (c.d) {
			case 2:
				GameSound.instance().play(12);
				break;
			}
		}
		return 0;
	}

}
