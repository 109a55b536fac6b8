/*
 * Menu button for an i entry: it builds a monster sprite from the entry's monsterId for a masked
 * head icon, and shows its name and "Lv " followed by getValue(1).
 */
package com.garladex.view.common.menuButton;

import a.a.o.ErrorReporter;

import android.content.Context;

import com.garladex.data.CNPC;
import com.garladex.sprite.PlayerSprite;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.i;

public class HelperMenuButton extends MenuButton {

	private i helper;

	public HelperMenuButton(Context context, MenuSize size) {
		super(context, size, true, true);
	}

	public i getHelper() {
		return helper;
	}

	/**
	 * If no sprite can be built for monsterId, the failure is reported and nothing is shown; a
	 * null entry is ignored.
	 */
	public void setHelper(i data) {
		if (data != null) {
			PlayerSprite monster = CNPC.createMonsterSprite(data.monsterId);
			if (monster == null) {
				String message = "HelperMenuButton, helper sprite is null, helperID=" + data.helperId;
				ErrorReporter.reportError();
			} else {
				addSpriteHeadIconWithMask(monster);
				setLine1LeftTextFull(data.name);
				setLine2LeftTextFull("Lv " + data.getValue(1));
			}
		}
	}

	@Override
	public void setObject(Object obj) {
		if (obj != null) {
			if (obj instanceof i) {
				setHelper((i) obj);
			}
		}
	}
}
