/*
 * A mid-size popup holding one MenuView, which the subclass builds through createMenuView. When a
 * menu cell is clicked, PopupMenuViewListener removes the popup from its parent and then calls the
 * PopupListViewListener. That listener can still read the choice through getSelectedIndex or
 * getSelectedObject.
 */
package com.garladex.widget;

import a.a.j.j;
import a.a.o.k;

import android.content.Context;

import java.util.ArrayList;

// 浮层菜单
public abstract class PopupListView extends PopupView{
	// constructor
	public PopupListView(Context context,String title,ArrayList data,MenuButton.MenuSize menuSize, Object menuType){
		this(context, title,data,menuSize,menuType,true);
	}
	
	public PopupListView(Context context,String title,ArrayList data,MenuButton.MenuSize menuSize, Object menuType,boolean bg){
		super(context,title,PopupStyle.MID,false, bg);

		// createMenuView runs inside this constructor, before any subclass field initialisers, so
		// an override can't rely on its own fields.
		addContent(data, menuSize, menuType);
	}
	
	/******* ui ***********/
	private MenuView menuView;	
	
	/****** action ********/
	/** must be implemented by subclass*/
	public abstract MenuView createMenuView(ArrayList objs, MenuButton.MenuSize sizeStyle, Object typeStyle);
	
	/******* listener ********/
	PopupListViewListener listener;
	private MenuView.MenuViewListener menuViewListener = new PopupMenuViewListener(this);
	
	/** add ui */
	private void addContent(ArrayList data, MenuButton.MenuSize menuSize , Object menuType) {
		// With null data no menu is made, and the getters then return -1 and null.
		if (data == null) {
			return;
		}

		// The menu sits 14 in from the popup's left and 60 below its top; it is 383 wide and 75
		// shorter than the popup.
		int left = this.startX + 14;
		int top = this.startY + 40 + 20;
		int menuHeight = this.height - 75;

		menuView = this.createMenuView(data, menuSize, menuType);
		menuView.setMenuViewListener(this.menuViewListener);
		
		this.addView(menuView, k.a(383, menuHeight, left, top));
	}
	
	public void clickBack() {
		this.removeFromParent();
	}
	
	// ----------------- getter setter ---------------- 
	public int getSelectedIndex() {
		return menuView == null ? -1 : menuView.getSelectedIndex();
	}

	public Object getSelectedObject() {
		return menuView == null ? null : menuView.getSelectedObj();
	}
	
	public void render(j c) {
		if (menuView == null) {
			return;
		}
		menuView.render(c);
	}
	
	// -------------- getter setter----------
	public void setListener(PopupListViewListener listener) {
		this.listener = listener;
	}
	
	private static class PopupMenuViewListener implements MenuView.MenuViewListener{
		final PopupListView owner;
		
		PopupMenuViewListener(PopupListView owner){
			this.owner = owner;
		}
		
		//@IMPLEMENT
		public void onMenuViewClick(MenuView menuView) {
			if (menuView == null){
				return;
			}
			
			// The popup is removed before the listener runs. The menu view keeps its selection, so
			// the getters still work inside the callback.
			this.owner.removeFromParent();
			
			if (owner.listener!=null){
				owner.listener.onPopupListViewClick(owner);
			}
			
		}
	}
	
	// 菜单列表控件listener
	public interface PopupListViewListener{
		public void onPopupListViewClick(PopupListView view);
	}
}
