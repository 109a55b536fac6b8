/*
 * Full-size popup list of quick chat messages whose menu is a TextMenuView built from the given
 * list.
 */
package com.garladex.view.chatNew.insert;

import android.content.Context;

import com.garladex.view.common.menuView.TextMenuView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView;

import java.util.ArrayList;

public class ChatInsertQuickMsgView extends PopupListView {

	public ChatInsertQuickMsgView(Context context, ArrayList arrayList) {
		super(context, "快捷", arrayList, MenuButton.MenuSize.POPUP_FULL, null, false);
	}

	@Override
	public MenuView createMenuView(final ArrayList list, final MenuButton.MenuSize menuSize, final Object obj) {
		// A null list yields no menu view; the result is null.
		if (list == null) {
			return null;
		}
		return new TextMenuView(getContext(), list, menuSize);
	}
}
