/*
 * Applies the battle-setting reply for code 12. A negative b plays sound 15 and toasts c;
 * otherwise d picks where e is stored, 1 for the player and 2 for the pet with ID f.
 */
package com.garladex.control.response;

import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.control.CHandlerUtil;
import com.garladex.data.CPlayer;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.b.b.d;
import empire.common.c.a_2;
import empire.common.data.ah;

public class CHandlerResponseBattleSetting extends a_2 {

	public CHandlerResponseBattleSetting(empire.common.b.a_2 response) {
		super(response);
	}

	@Override
	public int execute() {
		if(control == null) return 0;
		if(control instanceof d) {
			d c = (d)control;

			if(c.b < 0) {
				GameSound.instance().play(15);

				AlertHelper.showToast(c.c);
			} else {
				int petID = c.f;
				CPlayer player = World.instance().myPlayer;
				if(player == null) {
					o.b();
					return 0;
				}

				// Any d other than 1 or 2 stores nothing.
				if (c.d == 1) {
					a.a.d.d.b().e();
					player.setBattleSetting(c.e);
					CHandlerUtil.updateStageView(2);
				} else if(c.d == 2) {
					ah pet = player.getPetByID(petID);
					// An unknown pet ID returns here, so e is not stored and view 6 is not
					// refreshed.
					if(pet == null) {
						return 0; 
					}
					
					pet.C = c.e;
					
					g view = a.a.d.d.b().e();
					if(view.stageID == GameStage.STAGE_PET) {
						view.updateDefaultView(6, null);
					}
				}

				String text = "battleSetting = " + c.e.toString();
				o.a();
			}
		}

		return 0;
	}

}
