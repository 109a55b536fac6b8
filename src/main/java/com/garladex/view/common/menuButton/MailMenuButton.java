/*
 * Menu button for an s mail: a mail icon, the title and send date on the first line, and a
 * shortened body on the second.
 */
package com.garladex.view.common.menuButton;

import a.a.d.d;
import a.a.o.ErrorReporter;

import android.content.Context;

import com.garladex.widget.MailIconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.s;

import java.text.SimpleDateFormat;

public class MailMenuButton extends MenuButton {

	public MailMenuButton(Context context, MenuSize size) {
		super(context, size, true, true);
	}
	
	
	/**
	 * Formats the send time, taken as milliseconds, as month and day with a trailing space in the
	 * default time zone; a new formatter is built on each call.
	 */
	private String formatData(long date){
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日 ");
		return format.format(date);
	}
	
	private String getMailMsg(s data){
		StringBuffer content = new StringBuffer();
		
		if(data == null){
			ErrorReporter.reportNull();
			return content.toString();
		} 

		// Bodies longer than 8 characters keep the first 8 plus "...": a 12-character body shows 8
		// characters and the dots, while one of exactly 8 stays whole.
		if(data.content.length() > 8){
			content.append(data.content.substring(0, 8)+"...");
		}else{
			content.append(data.content);
		}
		return content.toString();
	}
	
	public void setMail(s mail) {
		MailIconView itemIcon = new MailIconView(d.i_2);
		itemIcon.setMailIcon(mail);
		setIconView(itemIcon);

		setLine1LeftText(mail.title, 150);
		setLine2LeftText(getMailMsg(mail), 250);
		setLine1RightText(formatData(mail.sendTime), 140);
	}
	
	@Override
	public void setObject(Object obj) {
		if (obj != null) {
			if (obj instanceof s) {
				setMail((s) obj);
			}
		}
	}
	 

}
