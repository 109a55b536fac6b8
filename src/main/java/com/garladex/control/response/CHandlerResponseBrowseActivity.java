/*
 * Handles the activity list reply for code 31. A negative b plays sound 15 and toasts c; otherwise
 * d becomes World.activityList, and view 10 is refreshed if the world stage is current.
 */
package com.garladex.control.response;

import a.a.d.d;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.b.b.g;
import empire.common.c.a_2;

import java.util.ArrayList;

public class CHandlerResponseBrowseActivity extends a_2 {

	public CHandlerResponseBrowseActivity(empire.common.b.a_2 response) {
		super(response);
	}

	@Override
	public int execute() {
		if(control == null) return 0;
		if(control instanceof g) {
			g c = (g)control;
			if(c.b < 0) {
				GameSound.instance().play(15);

				AlertHelper.showToast(c.c);
			} else {
				// d must be an ArrayList at runtime, or this cast throws.
				World.instance().activityList = (ArrayList)c.d;
				a.a.d.g s = d.b().e();
				if (s.stageID == GameStage.STAGE_WORLD) {
					s.updateDefaultView(10, null);
				}
			}
		}

		return 0;
	}

}
