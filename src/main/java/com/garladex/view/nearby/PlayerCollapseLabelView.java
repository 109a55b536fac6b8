/*
 * Collapsible label view whose menu type is chosen from the list contents: models get a
 * ModelMenuView and teams get a TeamMenuView, both with the given size and tag.
 */
package com.garladex.view.nearby;

import a.a.d.d;

import android.content.Context;

import com.garladex.data.CModel;
import com.garladex.view.common.menuView.ModelMenuView;
import com.garladex.view.common.menuView.TeamMenuView;
import com.garladex.widget.CollapseLabelView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import empire.common.data.ax;

import java.util.ArrayList;

public class PlayerCollapseLabelView extends CollapseLabelView{

	public PlayerCollapseLabelView(Context context, ArrayList dataList, int maxCount) {
		super(context, dataList, maxCount);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public MenuView createMenuView(ArrayList dataList, MenuSize menuSize, Object tag) {
		MenuView view = null;
		// Only the first element decides, so a list mixing types gets the view chosen by its first
		// entry. A null or empty list, or a first element of another type, returns null.
		if (dataList != null && dataList.size()  > 0) {
            Object obj = dataList.get(0);
            if (obj instanceof CModel) {
            	view = new ModelMenuView(d.i_2, dataList, menuSize, tag); 
            }else if (obj instanceof ax) {
            	view = new TeamMenuView(d.i_2, dataList, menuSize, tag); 
            }
        }
		return view;
	}

}
