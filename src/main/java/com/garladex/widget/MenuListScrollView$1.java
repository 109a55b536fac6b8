/*
 * Click listener that passes a tapped button's view id, which is its list position, to the owning
 * menu's setSelectedIndex.
 */
package com.garladex.widget;

import android.view.View;

class MenuListScrollView$1  implements View.OnClickListener {
	MenuListScrollView$1 (MenuListScrollView menulistscrollview){
		owner = menulistscrollview;
	}
	
	public void onClick(View view) {
		final int index = view.getId();
		owner.setSelectedIndex(index);
	}
	
	final MenuListScrollView owner;
}
