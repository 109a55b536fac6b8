/*
 * Menu button that looks a dungeon up by id in CGameData and shows its icon, its name and a line
 * with its required level and energy cost.
 */
package com.garladex.view.common.menuButton;

import a.a.o.ErrorReporter;

import android.content.Context;

import com.garladex.data.CGameData;
import com.garladex.util.ResUtil;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.Dungeon;

public class DungeonMenuButton extends MenuButton {

	public DungeonMenuButton(Context context) {
		super(context, MenuSize.POPUP_FULL, true, true);
	}

	/**
	 * Example: reqLevel 20 and reqEnergy 5 give "等级：LV20 消耗活力：5点"; a null dungeon gives an empty
	 * string.
	 */
	private String getDungeonMenuDes(Dungeon dungeon) {
		if (dungeon == null) {
			return "";
		} else {
			String levelString = "等级：LV" + dungeon.reqLevel + " ";
			String enegyString = "消耗活力：" + (int) dungeon.reqEnergy + "点";
			return levelString + enegyString;
		}
	}

	/**
	 * An id with no dungeon is reported through ErrorReporter and leaves the button unchanged.
	 */
	public void setDungeon(int dungeonId) {
		Dungeon dungeon = CGameData.instance().getDungeon(dungeonId);
		if (dungeon == null) {
			String str = "DungeonMenuButton dungeon is null, id = " + dungeonId;
			ErrorReporter.reportError();
		} else {
			setIcon(ResUtil.getDungeonIconResID(dungeonId));
			setLine1LeftTextFull(dungeon.name);
			setLine2LeftTextFull(getDungeonMenuDes(dungeon));
		}
	}

	@Override
	public void setObject(Object obj) {
		if (obj != null) {
			// Accepts only an Integer id, which is unboxed for setDungeon.
			if (obj instanceof Integer) {
				setDungeon((Integer) obj);
			}
		}
	}

}
