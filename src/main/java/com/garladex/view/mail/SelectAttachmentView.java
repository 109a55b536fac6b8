/*
 * Popup for choosing one of the player's items as a mail attachment. AttachmentBaseView pairs an
 * info view, whose button uses createButtonListener, with an item menu built from the given list.
 * On that click, handleSelectPlayerItem reads the menu's selection and the info view's count into
 * a new attachment and hands it to the PlayerEditMailView listener, after which all popups close.
 */
package com.garladex.view.mail;

import a.a.o.o;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.text.GameText;
import com.garladex.view.common.menuButton.PlayerItemMenuButton;
import com.garladex.view.common.menuView.CustomItemDataMenuView;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupView;

import empire.common.data.al;
import empire.common.data.t;

import java.util.List;

public class SelectAttachmentView extends PopupView {
	private t attachment;
	private PlayerEditMailView.MailAttachmentListener listener;
	private AttachmentBaseView baseView;
	
	public SelectAttachmentView(Context context, List<al> items) {
		super(context, GameText.getText(2131034983), PopupView.PopupStyle.BIG, false);
		initUI(items);
	}

	/**
	 * All popups close after the selection attempt, so the popup also goes away when no item was
	 * selected.
	 */
	final OnClickListener createButtonListener() {
		return new OnClickListener() {
			public void onClick(View view) {
				GameSound.instance().play((byte)2);
				SelectAttachmentView.this.handleSelectPlayerItem();
				SelectAttachmentView.this.removeAllPopupView();
			}
		};
	}
	
	/**
	 * A fresh attachment is built for each click: b_3 takes the info view's count, and a and d are
	 * copied from the selected item's a and b_3. The listener must be set beforehand, since it is
	 * called without a check.
	 */
	final void handleSelectPlayerItem() {
		this.attachment = new t();
		al data = this.baseView.getSelectedItem();
		if(data != null) {
			this.attachment.b_3 = this.baseView.getItemCount();
			this.attachment.a = data.a;
			this.attachment.d = data.b_3;
			this.removeFromParent();
			this.listener.getAttachment(this.attachment);
		}
	}
	
	private void initUI(List<al> items) {
		this.baseView = new AttachmentBaseView(this.getContext(), items);
		this.addContentView(this.baseView);
	}

	public void setMailAttachmentListener(PlayerEditMailView.MailAttachmentListener listener) {
		this.listener = listener;
	}

	public class AttachmentBaseView extends BaseInfoMenuView {
		private AttachmentInfoView infoView;
		private MenuView itemMenuView;
		
		public AttachmentBaseView(Context context, List<al> items) {
			super(context, BaseView.BaseViewStyle.POPUP_BIG);
			this.initUI(items);
		}

		/**
		 * Returns 0 until the info view exists.
		 */
		final byte getItemCount() {
			byte count = 0;
			if(this.infoView != null) {
				count = this.infoView.getItemCount();
			}
			return count;
		}

		/**
		 * Returns null when the menu is missing, nothing is selected, or the selection is not an
		 * al item.
		 */
		public al getSelectedItem() {
			al selected = null;
			if(this.itemMenuView == null) {
			} else {
				Object selectedObj = this.itemMenuView.getSelectedObj();
				if(selectedObj == null) {
					o.a();
				} else if(!(selectedObj instanceof al)) {
					selectedObj.getClass().toString();
					o.a();
					o.a();
				} else {
					selected = (al)selectedObj;
					String msg = "selected:" + selected.toString();
					o.a();
				}
			}
			
			return selected;
		}

		public void initUI(List<al> items) {
			this.infoView = new AttachmentInfoView(this.getContext(), SelectAttachmentView.this.createButtonListener());
			this.addInfoView(this.infoView);
			this.addAdditionalInfo(GameText.getText(2131034990), this.getStyleFilterButtonY(), 16, false, 17);
			this.itemMenuView = new CustomItemDataMenuView(this.getContext(), items, MenuButton.MenuSize.POPUP_HALF, PlayerItemMenuButton.PlayerItemMenuType.WORLD_USE);
			this.addMenuView(this.itemMenuView);
		}

		/**
		 * Fixed panel size of 412 by 527.
		 */
		protected void initViewParams() {
			this.viewWidth = 412;
			this.viewHeight = 527;
		}
	}
}
