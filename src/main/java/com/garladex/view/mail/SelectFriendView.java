/*
 * Popup listing friends under a header that shows how many are online. Picking an entry in
 * MailFriendListView stores that relation and, when a MailViewListener is set, closes the popup
 * and reports the relation with code 3.
 */
package com.garladex.view.mail;

import a.a.o.k;
import a.a.o.o;

import android.content.Context;

import com.garladex.text.GameText;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupView;

import empire.common.data.ao;

import java.util.Iterator;
import java.util.List;

public class SelectFriendView extends PopupView {
	private static final int LIST_HEIGHT = 335;
	private MailFriendListView listView;
	private MailViewListener listener;
	private short onlineCount;
	private ao selectedRelation;

	public SelectFriendView(Context context, List<ao> friendList) {
		super(context, GameText.getText(2131034991), PopupView.PopupStyle.MID, false);
		this.onlineCount = 0;
		this.initUI(friendList);
	}

	private MenuView.MenuViewListener createMenuViewListener() {
		return new MenuView.MenuViewListener() {
			public void onMenuViewClick(MenuView view) {
				SelectFriendView.this.handleSelectMenuView(view);
			}
		};
	}

	/**
	 * Counts entries whose g flag is true, skipping null entries; the field is reset first so
	 * repeated calls do not accumulate. A null list returns 0 and leaves the field as it was.
	 */
	private short getOnlineCount(List<ao> friendList) {
		short count = 0;
		if(friendList != null) {
			this.onlineCount = 0;
			Iterator iterator = friendList.iterator();

			while(iterator.hasNext()) {
				ao relation = (ao)iterator.next();
				if(relation != null && relation.g) {
					++this.onlineCount;
				}
			}

			count = this.onlineCount;
		}

		return count;
	}

	/**
	 * The count is appended to the header text at y 230; the list sits below it at y 265 with
	 * height 335, the value of LIST_HEIGHT.
	 */
	private void initUI(List<ao> friendList) {
		short y = 230;
		StringBuilder buffer = (new StringBuilder()).append(GameText.getText(2131034992));
		short count = this.getOnlineCount(friendList);
		GameViewHelper.addTextViewTo(this, -16777216, 22, buffer.append(count).toString(), 50, y);
		this.listView = new MailFriendListView(this.getContext(), friendList);
		this.listView.setMenuViewListener(this.createMenuViewListener());
		this.lp = k.a(this.listView.getViewWidth(), 335, 50, 265);
		this.addView(this.listView, this.lp);
	}

	/**
	 * Asks the list view directly, whereas getSelectedRelation returns what handleSelectMenuView
	 * last stored.
	 */
	public ao getSelectedFriend() {
		ao friend;
		if(this.listView == null) {
			friend = null;
		} else {
			friend = this.listView.getSelectedRelation();
		}

		return friend;
	}

	public ao getSelectedRelation() {
		return this.selectedRelation;
	}

	/**
	 * Entries that are not ao are ignored; without a listener the choice is still stored but the
	 * popup stays open.
	 */
	protected void handleSelectMenuView(MenuView view) {
		Object obj = view.getSelectedObj();
		if(obj instanceof ao) {
			this.selectedRelation = (ao)obj;
			String msg = "obj:" + this.selectedRelation;
			o.a();
			if(this.listener != null) {
				this.removeFromParent();
				this.listener.updateView(3, this.selectedRelation);
			}
		}

	}

	public void setListener(MailViewListener listener) {
		this.listener = listener;
	}
}
