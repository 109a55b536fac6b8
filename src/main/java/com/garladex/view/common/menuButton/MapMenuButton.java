/*
 * Menu button showing a MapArea's name and its level as "LV" plus an integer.
 */
package com.garladex.view.common.menuButton;

import a.a.f.a.MapArea;

import android.content.Context;

import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

public class MapMenuButton extends MenuButton {

	public MapMenuButton(Context context, MenuSize size) {
		super(context, size, false, true);
	}

	public void setMapArea(MapArea area) {
		setLine1LeftText(area.getName(), 186);
		setLine2LeftTextHalf("LV" + (int) area.getLevel());
		// The area is also stored as the view's tag, so a click handler can get it back via
		// getTag().
		setTag(area);
	}

	@Override
	public void setObject(Object obj) {
		if(obj != null){
			if(obj instanceof MapArea){
				setMapArea((MapArea)obj);
			}
		}
	}
}
