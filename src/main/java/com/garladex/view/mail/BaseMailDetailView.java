/*
 * Base popup in the BIG style for a mail's detail screen, optionally holding an s mail given to
 * the constructor, with style, layout and view fields that this class never assigns.
 */
package com.garladex.view.mail;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

import empire.common.data.s;

import java.text.SimpleDateFormat;

public class BaseMailDetailView extends PopupView {
	public static final byte PLAYER_MAIL_STYLE = 1;
	public static final byte GM_MAIL_STYLE = 2;
	public static final byte SYSTEM_MAIL_STYLE = 3;
	protected byte style;
	protected s mail;
	protected AbsoluteLayout contentViewlayout;
	protected AbsoluteLayout attachmentlayout;
	protected MailAttachmentView attachmentView;
	protected MailContentView contentView;

	public BaseMailDetailView(Context context, String title) {
		super(context, title, PopupStyle.BIG, false);
	}

	public BaseMailDetailView(Context context, String title, s mail) {
		super(context, title, PopupStyle.BIG, false);
		this.mail = mail;
	}

	public String formatData(long sendTime) {
		// Two-digit month and day with Chinese unit characters, then 24-hour hour and minute;
		// format gets a boxed Long, read as milliseconds since the epoch in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
		String str = sdf.format(sendTime);
		return str;
	}

	public String formatData(long sendTime, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(sendTime);
	}

}
