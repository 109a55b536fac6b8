/*
 * Shows one received mail and turns its button clicks into confirm views, server actions or
 * listener callbacks. The constructor builds one cached click listener, then initReadUI lays out
 * the sender rows, an optional attachment section and the body. The protected init*ActionButton
 * methods add the buttons; their byte arguments use the same values, 1 to 5, as the listener's
 * switch cases and the CLICK_ constants. Each handler checks the shared mail and mailViewListener
 * fields before acting, and refresh reloads the mail from MailMgr and re-derives which buttons are
 * enabled.
 */
package com.garladex.view.mail;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.m;
import a.a.o.n;
import a.a.o.x;
import a.a.p.o;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.data.MailMgr;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.c;
import empire.common.data.s;
import empire.common.data.t;

public class ReadMailView extends BaseMailDetailView {
	private static final byte CLICK_ACCEPT = 5;
	private static final byte CLICK_DELETE = 2;
	private static final byte CLICK_REJECT = 1;
	private static final byte CLICK_REPLY = 3;
	private static final byte CLICK_REPLY_GM = 4;
	
	/**
	 * Only initPlayerActionButton stores these; the system and GM layouts leave them null, so
	 * handleAccept and handleReject skip their disabled-button checks there.
	 */
	o acceptButton, deleteButton, rejectButton;
	private MailViewListener mailViewListener;
	private OnClickListener selfListener;
	
	public ReadMailView(Context context, s mailData, byte style, MailViewListener listener) {
		super(context, GameText.getText(2131034999), mailData);
		this.mailViewListener = listener;
		this.selfListener = this.createSelfListener();
		// style must be set before initReadUI because initReadTopBar reads it to decide whether to
		// show the remaining time; with null mail data no content is built at all.
		this.style = style;
		if(mailData != null) {
			this.initReadUI();
		}

	}
	/**
	 * Returns the cached instance when one exists, so every button added by this view shares one
	 * listener.
	 */
	private OnClickListener createSelfListener() {
		OnClickListener listener;
		if(this.selfListener != null) {
			listener = this.selfListener;
		} else {
			this.selfListener = new OnClickListener() {
				public void onClick(View view) {
					int id = view.getId();
					GameSound.instance().play((byte)2);
					// The click sound plays before this switch, so it also plays for ids with no
					// matching case.
					switch(id) {
					case 1:
						ReadMailView.this.handleReject();
						break;
					case 2:
						ReadMailView.this.handleDelete();
						break;
					case 3:
						ReadMailView.this.handleReply();
						break;
					case 4:
						ReadMailView.this.handleReplyGM();
						break;
					case 5:
						ReadMailView.this.handleAccept();
					}

				}
			};
			listener = this.selfListener;
		}

		return listener;
	}
	/**
	 * Runs a chain of checks, each ending the call. A j of 2 shows a toast, a disabled accept
	 * button shows another, short amounts or a full bag open a confirm view, and only when h and i
	 * are both at most 0 is action 85 sent at once; otherwise confirm view 6 asks first. Nothing
	 * happens when mail or mailViewListener is null.
	 */
	final void handleAccept() {
		if(this.mail != null) {
			if(this.mail.j == 2) {
				AlertHelper.showToast(GameText.getText(2131035005));
			} else if(this.mailViewListener != null) {
				if(this.acceptButton != null && !this.acceptButton.isEnableClick()) {
					AlertHelper.showToast(GameText.getText(2131035018));
				} else {
					CPlayer myPlayer = World.instance().myPlayer;
					int amount7 = myPlayer.get((byte)7);
					int amount9 = myPlayer.get((byte)9);
					// the player's amounts must cover what the mail asks for
					if(amount7 < this.mail.h || amount9 < this.mail.i) {
						// For example, an amount7 of 50 against an h of 100 opens confirm view 3
						// even when i is already covered.
						this.mailViewListener.addConfirmView(3, GameText.getText(2131034421), GameText.getText(2131035009), this.mail);
						return;
					}

					c bag = myPlayer.getBag();
					if(bag == null) {
						a.a.o.o.b();
						return;
					}

					int bagSpace = bag.e();
					t attachment = this.mail.a();
					byte attachmentCount;
					if(attachment != null) {
						attachmentCount = attachment.b_3;
					} else {
						attachmentCount = 0;
					}

					// A bagSpace at or below 0 blocks accepting only when the attachment's b_3 is
					// above 0; a mail without an attachment counts as 0 and passes.
					if(bagSpace <= 0 && attachmentCount > 0) {
						this.mailViewListener.addConfirmView(4, GameText.getText(2131034421), GameText.getText(2131035010), this.mail);
						return;
					}

					// For example, h = 0 and i = 0 with room in the bag sends action 85 carrying
					// the mail's a value with no confirmation; any positive h or i leads to
					// confirm view 6 instead.
					if(this.mail.h <= 0 && this.mail.i <= 0) {
						a_2 action = new a_2((byte)85);
						action.int0 = this.mail.a;
						b.a(action);
						return;
					}

					this.mailViewListener.addConfirmView(6, GameText.getText(2131034421), GameText.getText(2131035012), this.mail);
					return;
				}
			}
		}

	}
	
	/**
	 * A mail with an attachment is never deleted here; otherwise action 83 goes out with the
	 * mail's a value, this view detaches itself, and only then does the listener get code 7 with
	 * no payload.
	 */
	final void handleDelete() {
		if(this.mail != null && this.mailViewListener != null) {
			if(this.mail.a() != null) {
				AlertHelper.showToast("不能删除含附件的邮件。");
			} else {
				a_2 action = new a_2((byte)83);
				action.int0 = this.mail.a;
				b.a(action);
				this.removeFromParent();
				this.mailViewListener.updateView(7, (Object)null);
			}
		}

	}

	/**
	 * Only asks for confirmation with view code 2; the reject itself is left to the listener.
	 */
	final void handleReject() {
		if(this.rejectButton != null && !this.rejectButton.isEnableClick()) {
			AlertHelper.showToast(GameText.getText(2131035018));
		} else if(this.mail != null && this.mailViewListener != null) {
			this.mailViewListener.addConfirmView(2, GameText.getText(2131034421), GameText.getText(2131035008), this.mail);
		}
	}

	/**
	 * Reply and GM reply differ only in the updateView code, 1 or 2, and both pass the current
	 * mail along.
	 */
	final void handleReply() {
		if(this.mail != null && this.mailViewListener != null) {
			this.mailViewListener.updateView(1, this.mail);
		}
	}

	final void handleReplyGM() {
		if(this.mail != null && this.mailViewListener != null) {
			this.mailViewListener.updateView(2, this.mail);
		}
	}

	/**
	 * Two label/value rows at y 132 and 160, right-aligned labels (gravity 5) beside left-aligned
	 * values (gravity 3) starting at x 153. The remaining time is added to the second row only for
	 * a mail with an attachment shown in style 1.
	 */
	private void initReadTopBar() {
		GameViewHelper.addTextViewTo(this, -16777216, 18, GameText.getText(2131034986), 90, 25, 62, 132).setGravity(5);
		GameViewHelper.addTextViewTo(this, -16777216, 18, this.mail.c + " " + "（ID" + this.mail.b_3 + "）", 200, 25, 153, 132).setGravity(3);
		GameViewHelper.addTextViewTo(this, -16777216, 18, GameText.getText(2131034987), 90, 25, 62, 160).setGravity(5);
		GameViewHelper.addTextViewTo(this, Color.rgb(57, 53, 234), 18, this.formatData(this.mail.k), 220, 25, 153, 160).setGravity(3);
		if(this.mail.a() != null && this.style == 1) {
			GameViewHelper.addTextViewTo(this, -16777216, 18, GameText.getText(2131034988), 90, 25, 277, 160).setGravity(5);
			GameViewHelper.addTextViewTo(this, Color.rgb(57, 53, 234), 18, this.getRemainTime(this.mail), 80, 25, 368, 160).setGravity(3);
		}
	}

	/**
	 * The listener gets code 6 before the base class handles back; with no listener neither step
	 * runs.
	 */
	public void clickBack() {
		if(this.mailViewListener != null) {
			this.mailViewListener.updateView(6, (Object)null);
			super.clickBack();
		}
	}

	/**
	 * Uses the mail's k value, the same one shown as its date in the top bar: a result of 0 or
	 * fewer days yields 即将, while 3 days yields 3天后.
	 */
	public String getRemainTime(s mailData) {
		int days = GameCfg.getMailExpireDays(mailData.k);
		String text;
		if(days <= 0) {
			text = "即将";
		} else {
			text = days + "天后";
		}

		return text;
	}

	/**
	 * The GM layout has only delete (id 2) and GM reply (id 4), both always enabled and not kept
	 * in fields.
	 */
	protected void initGMActionButton() {
		ButtonHelper.addTextImageButtonTo(this, this.selfListener, (byte)2, ButtonHelper.ButtonImageType.NORMAL, GameText.getText(2131035001), 115, 61, 54, 643);
		ButtonHelper.addTextImageButtonTo(this, this.selfListener, (byte)4, ButtonHelper.ButtonImageType.NORMAL, GameText.getText(2131035002), 115, 61, 184, 643);
	}

	/**
	 * With an attachment, delete is disabled and accept and reject are enabled; without one it is
	 * the reverse. Reply (id 3) is always enabled, and refresh reapplies the same rule later.
	 */
	protected void initPlayerActionButton() {
		ButtonHelper.ButtonImageType deleteType = ButtonHelper.ButtonImageType.NORMAL;
		ButtonHelper.ButtonImageType acceptType = ButtonHelper.ButtonImageType.DISABLE;
		ButtonHelper.ButtonImageType rejectType = ButtonHelper.ButtonImageType.DISABLE;
		if(this.mail.a() != null) {
			deleteType = ButtonHelper.ButtonImageType.DISABLE;
			acceptType = ButtonHelper.ButtonImageType.NORMAL;
			rejectType = ButtonHelper.ButtonImageType.NORMAL;
		}

		this.deleteButton = ButtonHelper.addTextImageButtonTo(this, this.selfListener, (byte)2, deleteType, GameText.getText(2131035001), 115, 61, 54, 643);
		this.acceptButton = ButtonHelper.addTextImageButtonTo(this, this.selfListener, (byte)5, acceptType, GameText.getText(2131035003), 115, 61, 313, 643);
		this.rejectButton = ButtonHelper.addTextImageButtonTo(this, this.selfListener, (byte)1, rejectType, GameText.getText(2131035000), 115, 61, 54, 575);
		ButtonHelper.addTextImageButtonTo(this, this.selfListener, (byte)3, ButtonHelper.ButtonImageType.NORMAL, GameText.getText(2131035002), 115, 61, 184, 643);
	}

	/**
	 * The attachment view is created and wired either way but only added when the mail has an
	 * attachment. Without one the body starts under the divider at y 183, at y 193 with height
	 * 450; with one, the attachment panel spans y 193 to 346, a second divider sits at 344, and
	 * the body starts at 354 with height 250.
	 */
	public void initReadUI() {
		int top = 183;

		this.attachmentView = new MailAttachmentView(this.getContext(), this.mail);
		this.attachmentView.setMailViewListener(this.mailViewListener);
		int contentHeight;
		if(this.mail.a() == null) {
			contentHeight = 450;
		} else {
			contentHeight = 250;
		}

		this.contentView = new MailContentView(this.getContext(), this.mail, contentHeight);
		this.initReadTopBar();
		// the content area moves down when the attachment section is shown
		if(this.mail.a() != null) {
			GameViewHelper.addImageViewTo(this, 2130838221, 385, 10, 46, top, m.CENTER, n.X);
			x.addAbsoluteLayoutTo(this, this.width, 153, 47, 193).addView(this.attachmentView);
			top = 344;
		}

		GameViewHelper.addImageViewTo(this, 2130838221, 385, 10, 46, top, m.CENTER, n.X);
		x.addAbsoluteLayoutTo(this, this.width, contentHeight, 47, top + 10).addView(this.contentView);
	}

	/**
	 * Delete and accept follow the player layout's enable rule, but there is no reject or reply
	 * button and no reference to either button is stored.
	 */
	protected void initSystemActionButton() {
		ButtonHelper.ButtonImageType deleteType = ButtonHelper.ButtonImageType.NORMAL;
		ButtonHelper.ButtonImageType acceptType = ButtonHelper.ButtonImageType.DISABLE;
		if(this.mail.a() != null) {
			deleteType = ButtonHelper.ButtonImageType.DISABLE;
			acceptType = ButtonHelper.ButtonImageType.NORMAL;
		}

		ButtonHelper.addTextImageButtonTo(this, this.selfListener, (byte)2, deleteType, GameText.getText(2131035001), 115, 61, 54, 643);
		ButtonHelper.addTextImageButtonTo(this, this.selfListener, (byte)5, acceptType, GameText.getText(2131035003), 115, 61, 313, 643);
	}

	/**
	 * Reloads the mail through MailMgr by its a value so later changes show up; if the reload
	 * yields null or no attachment view exists, nothing else is updated.
	 */
	public void refresh() {
		ButtonHelper.ButtonImageType deleteType;
		ButtonHelper.ButtonImageType acceptType;
		ButtonHelper.ButtonImageType rejectType;
		if(this.mail != null) {
			this.mail = MailMgr.instance().getMail(this.mail.a);
		}
		if(this.attachmentView != null && this.mail != null) {
			this.attachmentView.refreshByObject(this.mail);
			deleteType = ButtonHelper.ButtonImageType.NORMAL;
			acceptType = ButtonHelper.ButtonImageType.DISABLE;
			rejectType = ButtonHelper.ButtonImageType.DISABLE;
			if(this.mail.a() != null) {
				deleteType = ButtonHelper.ButtonImageType.DISABLE;
				acceptType = ButtonHelper.ButtonImageType.NORMAL;
				rejectType = ButtonHelper.ButtonImageType.NORMAL;
			}

			// These fields stay null unless the player layout built the buttons.
			ButtonHelper.setButtonType(this.acceptButton, acceptType);
			ButtonHelper.setButtonType(this.deleteButton, deleteType);
			ButtonHelper.setButtonType(this.rejectButton, rejectType);
			this.refreshMoneyBar();
		}
	}

	public void removeFromParent() {
		super.removeFromParent();
	}

	public void removeView() {
		this.removeAllViews();
	}
}
