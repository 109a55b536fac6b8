/*
 * Item-click handler for MenuListView that plays a sound through GameSound and passes the clicked
 * row view and its position to handleSelectedItem.
 */
package com.garladex.widget;

import a.a.o.o;

import android.view.View;
import android.widget.AdapterView;

import com.garladex.audio.GameSound;

class MenuListView$1 implements android.widget.AdapterView.OnItemClickListener {
	MenuListView$1 (MenuListView menulistview){
		owner = menulistview;
	}
	
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		String msg = "postion = "+i+" id="+l;
		o.a();
		// The sound plays before any check, so it plays even when handleSelectedItem rejects the
		// click.
		GameSound.instance().play(2);
		owner.handleSelectedItem(view, i);
	}
	
	final MenuListView owner;
}
