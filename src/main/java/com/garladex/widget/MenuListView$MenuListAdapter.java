/*
 * Adapter that shows the owner's objList in its ListView. The count follows the list size, and
 * items and ids are just positions. getView either builds a new button through createMenuButton or
 * rebinds a recycled one through refresMenuButton. It then registers the button under its position
 * for render() and tags it with the data item so a click can read it back.
 */
package com.garladex.widget;

import a.a.o.o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class MenuListView$MenuListAdapter extends BaseAdapter {
	public MenuListView$MenuListAdapter(MenuListView menulistview) {
		owner = menulistview;
	}
	
	public int getCount() {
		return owner.objList != null ? owner.objList.size() : 0;
	}
	
	public Object getItem(int i) {
		return Integer.valueOf(i);
	}
	
	public long getItemId(int i) {
		return i;
	}
	
	public View getView(int i, View view, ViewGroup viewgroup) {
		String msg = "pos=" + i;
		o.a();
		View view1 = null;
		if(owner.objList != null) {
			Object obj = owner.objList.get(i);
			if(view == null)
				view1 = owner.createMenuButton(obj, owner.menuSize, owner.menuType);
			else
			{
				view1 = view;
				owner.refresMenuButton(view, obj, owner.menuSize, owner.menuType);
			}
			// A recycled view is stored under its new position but also stays under its old one.
			owner.addMenuButtonToArray(i, (MenuButton)view1);
			view1.setTag(obj);
		}
		return view1;
	}
	
	final MenuListView owner;
}
