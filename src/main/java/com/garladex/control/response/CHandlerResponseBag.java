/*
 * Handles the bag reply for code 7. A negative b plays sound 15 and toasts c; otherwise d selects
 * a sound or side effect and an update ID for the current stage.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.world.World;

import empire.common.b.b.b;
import empire.common.c.a_2;

public class CHandlerResponseBag  extends a_2 {

	public CHandlerResponseBag(empire.common.b.a_2 response) {
		super(response);
	}

	@Override
	public int execute() {
		if (control == null) {
			return 0;
		}
		if (control instanceof b) {
			b response = (b) control;
			if (response.b < 0) {
				String text = "responseMsg=" + response.c;
				o.a();
				GameSound.instance().play(15);
				AlertHelper.showToast(response.c);
			} else {
				// d == 1 keeps this default of 13, and any d outside 1 to 8 sets -1.
				int updateID = 13;
				String toastText = null;
				g s = d.b().e();
				switch(response.d) {
				case 1:
					break;
				// When the world stage is current, view 39 is updated and execute returns at once,
				// skipping sound 7 and the stage check below.
				case 2:
					if (s.stageID == GameStage.STAGE_WORLD) {
						s.updateDefaultView(39, null);
						return 0;
					}
					GameSound.instance().play(7);
					updateID = 14;
					break;	
				case 3:
					GameSound.instance().play(7);
					updateID = 12;
					break;
				case 4:
					AlertHelper.showToast(response.c);
					GameSound.instance().play(4);
					updateID = 15;
					break;
				case 5:
					updateID = 16;
					break;
				case 6:
					GameSound.instance().play(13);
					World.instance().checkNotificationByType(NotificationType.REPAIR);
					updateID = 11;
					break;
				case 7:
					CPlayer player = World.instance().myPlayer;
					player.get(85);
					updateID = 17;
					break;
				case 8:
					updateID = 5;
					toastText = response.c;
					break;
				default:
					updateID = -1;
					break;
				}
				// Only the player-info and forge stages receive the update, and only forge gets
				// toastText, which case 8 alone sets to c.
				if (s.stageID == GameStage.STAGE_PLAYER_INFO) { 
					String text = "ResponseBag: updateID=" + updateID;
					o.a();
					s.updateDefaultView(updateID, null);
				} else if (s.stageID == GameStage.STAGE_FORGE) {
					s.updateDefaultView(updateID, toastText);
				}
			}
		}
		return 0;
	}

}
