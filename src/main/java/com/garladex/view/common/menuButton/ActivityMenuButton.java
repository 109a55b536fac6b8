/*
 * Menu button that shows an a_2 entry: its name on the first line, and on the second its subInfo
 * text beside its level as "LV" plus the number.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.a_2;

public class ActivityMenuButton extends MenuButton {

	public ActivityMenuButton(Context context, MenuSize size) {
		super(context, size, false, true);
	}
	
	public void setActivity(a_2 data){
		setLine1LeftTextFull(data.name);
		setLine2RightTextHalf(data.subInfo);
		setLine2LeftTextHalf("LV"+data.level);
	}

	@Override
	public void setObject(Object obj) {
		if(obj != null){
			if(obj instanceof a_2){
				setActivity((a_2)obj);
			}
		}
	}

}
