/*
 * Collapsible label view whose createMenuView override always builds an NpcMenuView over the given
 * data, size and tag; it matches ReqCollapseLabelView except for the menu type.
 */
package com.garladex.view.nearby;

import a.a.d.d;

import android.content.Context;

import com.garladex.view.common.menuView.NpcMenuView;
import com.garladex.widget.CollapseLabelView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.ArrayList;

public class NpcCollapseLabelView extends CollapseLabelView{

	public NpcCollapseLabelView(Context context, ArrayList dataList, int maxCount) {
		super(context, dataList, maxCount);
	}

	@Override
	public MenuView createMenuView(ArrayList dataList, MenuSize menuSize, Object tag) {
		return new NpcMenuView(d.i_2, dataList,menuSize, tag);
	}
	
}
