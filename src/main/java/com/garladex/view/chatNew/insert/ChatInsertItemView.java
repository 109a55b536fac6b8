/*
 * Popup titled for item choice that hosts a ChatInsertItemBaseView and holds the listener that
 * view calls when an item is picked.
 */
package com.garladex.view.chatNew.insert;

import android.content.Context;

import com.garladex.widget.PopupView;

import empire.common.data.al;

import java.util.List;

public class ChatInsertItemView extends PopupView {
	private ChatInsertItemBaseView baseView;
	/**
	 * Package-private so ChatInsertItemBaseView reads it directly; while null, picks are dropped.
	 */
	ChatInsertItemViewListener listener;

	public ChatInsertItemView(Context context) {
		super(context, "选择物品", PopupView.PopupStyle.BIG, false, false);
		baseView = new ChatInsertItemBaseView(this, context);
		addContentView(baseView);
	}

	public void setListener(ChatInsertItemViewListener listener) {
		this.listener = listener;
	}

	public void setPlayerItemList(List list) {
		// A null or empty list returns early, leaving the menu's previous contents in place.
		boolean b = (list == null || list.size() <= 0);
		if (b) {
			return;
		}
		if (baseView != null) {
			baseView.refreshMenuView(list, false);
		}
	}

	public interface ChatInsertItemViewListener {
		void itemSelected(al item);
	}
}
