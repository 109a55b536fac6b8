/*
 * Turns a data list into a ListView of menu buttons. The constructor builds the adapter, installs
 * the click listener, and sets a transparent selector and cache hint with no dividers. The adapter
 * is not attached until setMenuListAdapter() is called. Buttons are created lazily by the adapter
 * as rows appear. A click flows through MenuListView$1 into handleSelectedItem, which records the
 * row's tag, moves the selection highlight and notifies the listener. refreshByList swaps the list
 * and asks the adapter to redraw.
 */
package com.garladex.widget;

import a.a.j.j;
import a.a.o.o;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public abstract class  MenuListView extends ListView {

	private MenuListListener menuViewListener;
	protected Object selectedObject;
	protected List objList;
	protected MenuButton.MenuSize menuSize;
	protected Object menuType;
	protected MenuButton selectedMenuButton;
	protected AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Maps a row position to the button last returned for it by the adapter. Because of view
	 * recycling, one button can sit under several keys.
	 */
	protected SparseArray menuButtonArray;
	protected BaseAdapter adapter;
	
	public MenuListView(Context context, List objList, MenuButton.MenuSize menuSize, Object menuType) {
		super(context);
		menuButtonArray = new SparseArray();
		this.menuSize = menuSize;
		this.menuType = menuType;
		// The list is kept by reference, so the caller's later changes to it are read by the
		// adapter.
		this.objList = objList;
		adapter = new MenuListView$MenuListAdapter(this);
		itemClickListener = createOnItemClickListener();
		setOnItemClickListener(itemClickListener);
		setCacheColorHint(0);
		setSelector(new ColorDrawable(0));
		setDividerHeight(0);
	}
	
	private AdapterView.OnItemClickListener createOnItemClickListener() {
		return new MenuListView$1(this);
	}
	
	final void handleSelectedItem(View view, int position) {
		o.a();
		if(objList == null) {
			o.a();
			return;
		}
		
		if(position < 0 || position >= objList.size()) {
			String msg = "MenuListView.handleSelectedItem: index is error. position="+position;
			o.a();
			return;
		}
		
		if(view == null) {
			o.a();
			return;
		}
		
		// The tag is the data item that getView stored on the row.
		selectedObject = view.getTag();
		
		// The old highlight is cleared before the type check. A view that is not a MenuButton
		// therefore leaves no highlight, while selectedObject is still updated.
		if(selectedMenuButton != null){
			selectedMenuButton.setSelected(false);
		}
		
		if(view instanceof MenuButton == false) {
			o.a();
			return;
		}
			
		selectedMenuButton = (MenuButton) view;
		selectedMenuButton.setSelected(true);
		
		String msg = "MenuListView.handleSelectedItem: menuViewListener is"+menuViewListener;
		o.a();
		
		if(menuViewListener != null) {
			menuViewListener.onMenuViewClick(MenuListView.this);
		}
	}
	
	protected void addMenuButtonToArray(int position, MenuButton menuButton) {
		menuButtonArray.put(position, menuButton);
	}
	
	protected abstract MenuButton createMenuButton(Object obj, MenuButton.MenuSize menuSize,Object viewType);

	protected abstract void refresMenuButton(View view, Object obj, MenuButton.MenuSize menuSize, Object type);
	
	
	public Object getLastObject() {
		Object obj = null;
		int count = getObjectCount();
		if(count > 0) {
			obj = getObjectAtIndex(count - 1);
		}
		return obj;
	}
	
	/**
	 * There is no bounds check, so an index outside the list makes List.get throw
	 * IndexOutOfBoundsException.
	 */
	public Object getObjectAtIndex(int index) {
		return objList == null ? null : objList.get(index);
	}
	
	public int getObjectCount() {
		return objList == null ? 0 : objList.size();
	}
	
	public Object getSelectedObj() {
		return selectedObject;
	}

	/**
	 * Neither the selection nor the registered buttons are cleared here. Only the adapter is told
	 * to redraw.
	 */
	public void refreshByList(List dataList) {
		this.objList = dataList;
		if(this.adapter != null){
			this.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Updates every registered button, so a button stored under several positions is updated once
	 * for each of them.
	 */
	public void render(j gameTime) {
		if(menuButtonArray == null){
			return;
		}
		for(int i = 0; i < menuButtonArray.size() ; i++){
			MenuButton mb = (MenuButton)menuButtonArray.valueAt(i);
			mb.update(gameTime);
		}
	}
	
	public void setMenuListAdapter(){
		setAdapter(this.adapter);
	}
	
	public void setMenuListListener(MenuListListener menuviewlistener) {
		menuViewListener = menuviewlistener;
	}

	public void setObjectList(List objList) {
		refreshByList(objList);
	}

	public interface MenuListListener {

		void onMenuViewClick(MenuListView menulistview);
	
	}
}
