/*
 * Attachment panel of a mail, 384 by 153, built in one of two layouts chosen by the constructor.
 * The edit layout has an item slot, two outgoing money fields watched by MailAttachmentView$1 and
 * two requested-money fields; getEditMail later copies all four amounts and the chosen attachment
 * into a mail. The read layout draws an existing mail's item, money, status icon and any requested
 * money, and its icon click goes to the mail view listener. Popups such as the item picker and
 * confirm views go to the attachment listener.
 */
package com.garladex.view.mail;

import a.a.d.d;
import a.a.o.k;
import a.a.o.o;
import a.a.o.w;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ItemFilter;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.view.common.ItemIconView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.InfoView;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.s;
import empire.common.data.t;

import java.util.List;

public class MailAttachmentView extends InfoView
{
	private static final int BG_RES_ID = -1;
	private static final int EDIT_TEXT_BG_RES_ID = 2130838475;
	/**
	 * Equals the height passed to InfoView by both constructors.
	 */
	protected static final int ATTACHMENT_VIEW_HEIGHT = 153;
	private ItemIconView itemIconView;
	private e itemNameTextView;
	/**
	 * Package-visible so MailAttachmentView$1 can read and recolour these fields.
	 */
	EditText money1EditText;
	EditText money3EditText;
	private EditText reqMoney1EditText;
	private EditText reqMoney3EditText;

	/**
	 * Attachment written into the mail in edit mode; starts as an empty t, is replaced by
	 * refreshAttachment, and getEditMail sets the money amounts on whichever instance is current.
	 */
	private t attachment;
	private PlayerEditMailView.MailAttachmentListener mailAttachmentListener;
	/**
	 * Mail shown in read mode, null in edit mode; MailAttachmentView$3 passes it to the view
	 * listener.
	 */
	s readMail;
	MailViewListener mailViewListener;

	/**
	 * Builds the edit layout; the attachment stays empty until refreshAttachment supplies one.
	 */
	public MailAttachmentView(Context context)
	{
		super(context, -1, 384, 153);
		attachment = new t();
		initEditView();
	}

	/**
	 * Builds the read layout and keeps the mail so the icon click can pass it on.
	 */
	public MailAttachmentView(Context context, s mail1)
	{
		super(context, -1, 384, 153);
		attachment = new t();
		readMail = mail1;
		initReadView(mail1);
	}

	/**
	 * Adds the extra status image only when field j of the mail is 2; any other value adds
	 * nothing.
	 */
	private void addMailStatusIcon(s mail)
	{
		switch (mail.j)
		{
		default:
			break;

		case 2:
			GameViewHelper.addImageViewTo(this, 2130838532, 93, 87, 270, 40);
			break;
		}
	}

	private View.OnClickListener createClickListener()
	{
		return new MailAttachmentView$2(this);
	}

	/**
	 * Creates an 80 by 25 field at the given position that accepts digits only, with no sign and
	 * no decimal point, in white 18-point text.
	 */
	private EditText createEditText(int left, int top)
	{
		EditText editText = GameViewHelper.addEditTextTo(this, 2130838475, true, 
				"", 80, 25, left, top);
		
		editText.setKeyListener(new DigitsKeyListener(false, false));
		editText.setTextColor(-1);
		x.setTextSize(editText, 18F);
		editText.setPadding(5, 2, 5, 0);
		return editText;
	}

	private View.OnClickListener createOnClickListener()
	{
		return new MailAttachmentView$3(this);
	}

	private TextWatcher createTextWatcher()
	{
		return new MailAttachmentView$1(this);
	}

	/**
	 * Lists the player's bag items that pass the CAN_TRADING filter and opens SelectAttachmentView
	 * with them, wired to the same attachment listener; if none pass, a type-5 confirm popup is
	 * shown instead. Does nothing when there is no current player.
	 */
	final void handleClickIconView()
	{
		CPlayer me = World.instance().myPlayer;
		if (me != null)
		{
			List itemList = ItemFilter.filterPlayerItem(
					me.getBagItemList(), 
					ItemFilterType.CAN_TRADING);
			if (itemList.size() == 0)
			{
				addConfirmView(5, 
						GameText.getText(2131034421), 
						GameText.getText(2131035011), null);
			} else
			{
				SelectAttachmentView selectAttachmentView = new SelectAttachmentView(
						getContext(), itemList);
				selectAttachmentView.setMailAttachmentListener(mailAttachmentListener);
				mailAttachmentListener.addMailPopupView(selectAttachmentView);
			}
		}
	}

	/**
	 * Wraps caption, message and obj in a ConfirmView and hands it to the attachment listener;
	 * with no listener o.a() is called and the view is not shown.
	 */
	public void addConfirmView(int type, String caption, String message, s obj)
	{
		ConfirmView view = new ConfirmView(getContext(), type, caption, 
				message, false);
		view.setObj(obj);
		if (mailAttachmentListener == null)
		{
			o.a();
		} else
		{
			mailAttachmentListener.addMailPopupView(view);
		}
	}

	/**
	 * Copies the edit fields into the mail: requested amounts go to h and i, outgoing amounts to l
	 * and n of the current attachment, which is then passed to mail.a. Needs the edit layout,
	 * since only initEditView creates these four fields.
	 */
	public void getEditMail(s mail)
	{
		int money1 = w.c(money1EditText.getText().toString(), 0);
		int money3 = w.c(money3EditText.getText().toString(), 0);
		int reqMoney1 = w.c(reqMoney1EditText.getText().toString(), 0);
		int reqMoney3 = w.c(reqMoney3EditText.getText().toString(), 0);
		mail.h = reqMoney1;
		mail.i = reqMoney3;
		attachment.l = money1;
		attachment.n = money3;
		mail.a(attachment);
	}

	/**
	 * Lays out two rows: the outgoing row near y 10 with the item slot and money1/money3 fields,
	 * and the requested row near y 120 with reqMoney1/reqMoney3.
	 */
	protected void initEditView()
	{
		GameViewHelper.addImageViewTo(this, 2130837798, 45, 32, 10, 10);
		
		GameViewHelper.addBorderTextViewTo(this, 
				4, GameStyle.COLOR_TEXT_BORDER, 
				GameStyle.COLOR_NORMAL, 
				22, 
				(new StringBuilder())
					.append(GameText.getText(2131034983))
					.append("\uFF1A").toString(), 
					3, 48, 10);
				
		GameViewHelper.addImageViewTo(this, 2130837955, 27, 26, 110, 12);
		GameViewHelper.addImageViewTo(this, 2130837957, 27, 26, 230, 12);
		
		GameViewHelper.addImageViewTo(this, 2130837842, 45, 32, 10, 120);
		
		GameViewHelper.addBorderTextViewTo(this, 
				4, 
				GameStyle.COLOR_TEXT_BORDER, 
				GameStyle.COLOR_NORMAL, 
				22, 
				GameText.getText(2131034984), 
				3, 
				48, 
				120);
		
		GameViewHelper.addImageViewTo(this, 2130837955, 27, 26, 110, 122);
		GameViewHelper.addImageViewTo(this, 2130837957, 27, 26, 230, 122);
		// The slot starts empty and is filled by refreshAttachment once an item is chosen.
		itemIconView = new ItemIconView(d.i_2);
		itemIconView.setNullItem();
		lp = k.a(64, 64, 100, 43);
		addView(itemIconView, lp);
		itemIconView.setOnClickListener(createClickListener());
		// One watcher instance serves both outgoing fields since it always rechecks both; the
		// requested fields get none and are never recoloured.
		TextWatcher watcher = createTextWatcher();
		// Eight characters of digits cap any typed amount at 99999999, below the int maximum of
		// 2147483647.
		InputFilter lengthFilters[] = {
			new android.text.InputFilter.LengthFilter(8)
		};
		
		money1EditText = createEditText(140, 13);
		money1EditText.addTextChangedListener(watcher);
		money1EditText.setFilters(lengthFilters);
		money3EditText = createEditText(260, 13);
		money3EditText.addTextChangedListener(watcher);
		money3EditText.setFilters(lengthFilters);
		reqMoney1EditText = createEditText(140, 123);
		reqMoney1EditText.setFilters(lengthFilters);
		reqMoney3EditText = createEditText(260, 123);
		reqMoney3EditText.setFilters(lengthFilters);
	}

	/**
	 * Draws the same header as the edit layout, then either a no-attachment notice or the
	 * attachment contents.
	 */
	protected void initReadView(s mail)
	{
		GameViewHelper.addImageViewTo(this, 2130837798, 45, 32, 10, 10);
		
		GameViewHelper.addBorderTextViewTo(this, 4, GameStyle.COLOR_TEXT_BORDER, 
				GameStyle.COLOR_NORMAL, 22, 
				(new StringBuilder())
					.append(GameText.getText(2131034983))
					.append("\uFF1A").toString(), 
					3, 48, 10);
				
		t attach = mail.a();
		// A mail without an attachment shows only a text spanning the whole 384 by 153 panel and
		// skips the item, money, status and requested rows.
		if (attach == null)
		{
			GameViewHelper.addBorderTextViewTo(this, 
					4, 
					GameStyle.COLOR_TEXT_BORDER, 
					GameStyle.COLOR_NORMAL, 
					22, 
					GameText.getText(2131034985), 
					17, 
					384, 
					153, 
					0, 
					0);
		} else
		{
			Item item = CGameData.instance().getItem(attach.a);
			ItemIconView itemIconView = GameViewHelper.addItemIconImageView(this, 
					item.id, 
					attach.b_3, 
					100, 
					43);
			if (itemIconView != null)
			{
				itemIconView.setOnClickListener(createOnClickListener());
			}
			// The item name is drawn only for a positive item id.
			if (item.id > 0)
			{
				GameViewHelper.addBorderTextViewTo(this, 4, 
						GameStyle.COLOR_TEXT_BORDER, 
						GameStyle.COLOR_NORMAL, 22, 
						item.name, 
						3, 190, 36, 165, 80);
			}
			
			// Shows the attachment's l, m and n amounts as black text.
			GameViewHelper.addTextViewTo(this, 
					-16777216, 
					18, 
					GameText.getMoneyHTML(mail.a().l, 
										  mail.a().m, 
										  mail.a().n,-16777216), 3, 250, 36, 110, 6);
			
			addMailStatusIcon(mail);
			
			// The requested row appears only when h or i is non-zero, with 0 passed as the middle
			// amount.
			if (mail.h != 0 || mail.i != 0)
			{
				GameViewHelper.addImageViewTo(this, 2130837842, 45, 32, 10,
										      120);
				GameViewHelper.addBorderTextViewTo(this, 
						4, GameStyle.COLOR_TEXT_BORDER, 
						GameStyle.COLOR_NORMAL, 22, 
						GameText.getText(2131034984), 
						3, 48, 120);

				GameViewHelper.addTextViewTo(this, -16777216, 18, 
						GameText.getMoneyHTML(mail.h, 0, mail.i, 
								-16777216), 
								3, 250, 36, 110, 116);
			}
		}
	}

	/**
	 * Replaces the current attachment and updates the slot icon, count and name label. An id of 0
	 * or less sets the name to an empty string so the label shows nothing; the label returned by
	 * refreshBorderTextView is kept for the next call.
	 */
	public void refreshAttachment(t attachment1)
	{
		attachment = attachment1;
		Item keepItem = CGameData.instance().getItem(attachment1.a);
		if (attachment1.a <= 0)
			keepItem.name = "";
		itemIconView.setItemIcon(keepItem.bagIcon, keepItem.quality);
		itemIconView.setNumber(attachment1.b_3);
		itemNameTextView = GameViewHelper.refreshBorderTextView(this, 
				itemNameTextView, 
				keepItem.name, 
				4, 
				GameStyle.COLOR_TEXT_BORDER, 
				GameStyle.COLOR_NORMAL, 22, 3, 180, 36, 165, 80);
	}

	/**
	 * Reacts only to mail objects, by adding the status icon for that mail.
	 */
	@Override
	public void refreshByObject(Object obj)
	{
		if (obj != null && (obj instanceof s))
		{
			addMailStatusIcon((s) obj);
		}
	}

	public void setMailAttachmentListener(PlayerEditMailView.MailAttachmentListener mailAttachmentListener)
	{
		this.mailAttachmentListener = mailAttachmentListener;
	}

	public void setMailViewListener(MailViewListener mailViewListener)
	{
		this.mailViewListener = mailViewListener;
	}
}
