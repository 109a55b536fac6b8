/*
 * Builds the body of the item-picking chat popup: a bag-style item menu plus an info panel that
 * shows one item and holds a select button. A click plays a sound and reads the menu's current
 * selection. If that selection is an al, it goes to the listener of the owning ChatInsertItemView.
 * refreshInfoView copies an al into the item info panel.
 */
package com.garladex.view.chatNew.insert;

import a.a.o.o;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.util.ButtonHelper;
import com.garladex.view.common.ItemInfoView;
import com.garladex.view.common.menuButton.PlayerItemMenuButton.PlayerItemMenuType;
import com.garladex.view.common.menuView.CustomItemDataMenuView;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.InfoView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import empire.common.data.al;

class ChatInsertItemBaseView extends BaseInfoMenuView {
	private static final int BUTTON_W = 116;
	private static final int BUTTON_H = 56;
	private static final int BUTTON_ID_SELECT = 2;
	final ChatInsertItemView chatView;
	private ItemInfoView itemInfoView;

	public ChatInsertItemBaseView(ChatInsertItemView chatInsertItemView,
			Context context) {
		super(context, BaseViewStyle.POPUP_BIG);
		chatView = chatInsertItemView;
		initUI();
	}

	private void addActionButtonTo(InfoView infoView) {
		if (infoView != null) {
			// Right-aligns the button with a 23-pixel margin, for example 500 - 23 - 116 = 361 for
			// a 500-wide view; despite the name, this is only the x value, and y is fixed at 166.
			int xy = getViewWidth() - 23 - BUTTON_W;
			ButtonHelper.addTextImageNormalButtonTo(infoView, onClickListener,
					BUTTON_ID_SELECT, "选择", BUTTON_W, BUTTON_H, xy, 166);
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			boolean b = (view == null);
			if (!b) {
				GameSound.instance().play(2);
				int id = view.getId();
				al selectedItem = getSelectedItem();
				boolean b2;
				// An empty or non-al selection calls o.b() and skips the switch, so the listener
				// never receives null.
				if (selectedItem == null) {
					o.b();
					b2 = true;
				} else {
					b2 = false;
				}
				if (!b2) {
					switch (id) {
					// Matches BUTTON_ID_SELECT, the only button this view adds.
					case 2:
						if (chatView.listener != null) {
							chatView.listener.itemSelected(selectedItem);
						}
						break;
					}
				}
			}
		}
	};

	final al getSelectedItem() {
		al return1;
		if (menuView == null) {
			o.b();
			return1 = null;
		} else {
			Object selectedObj = menuView.getSelectedObj();
			// Yields null when nothing is selected or the selection is another type; a null
			// menuView also yields null, after o.b().
			return1 = ((selectedObj != null) && (selectedObj instanceof al)) ? (al) selectedObj
					: null;
		}
		return return1;
	}

	private InfoView initInfoView() {
		InfoView infoView = new InfoView(getContext(),
				InfoView.InfoViewStyle.POPUP_SMALL);
		this.itemInfoView = new ItemInfoView(getContext(), 350, 180, false);
		this.itemInfoView.setPriceVisible(false);
		infoView.addView(this.itemInfoView);
		addActionButtonTo(infoView);
		return infoView;
	}

	private MenuView initMenuView() {
		CustomItemDataMenuView itemDataMenuView = new CustomItemDataMenuView(
				getContext(), null, MenuSize.POPUP_HALF,
				PlayerItemMenuType.BAG);
		return itemDataMenuView;
	}

	private void initUI() {
		addMenuView(initMenuView());
		addInfoView(initInfoView());
	}

	public void refreshInfoView(Object obj) {
		// Objects that are not an al are ignored, so the panel keeps showing its previous item.
		if (obj != null && obj instanceof al) {
			final al item = (al) obj;
			if (this.itemInfoView != null) {
				this.itemInfoView.setPlayerItem(item);
			}
		}
	}
}
