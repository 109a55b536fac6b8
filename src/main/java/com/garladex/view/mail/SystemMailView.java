/*
 * Lists system mail (style 3). Loading more sends action 90 with the a value of the last mail
 * held, or 0 when none are held, plus two fixed values of 10, then lets the base class continue.
 */
package com.garladex.view.mail;

import a.a.d.b;

import android.content.Context;

import com.garladex.data.MailMgr;
import com.garladex.main.GameAction;

import empire.common.data.s;

import java.util.List;

public class SystemMailView extends BaseMailView {
	public SystemMailView(Context context) {
		super(context, (byte)3);
	}

	public void onLoadMore() {
		List<s> mails = MailMgr.instance().getSystemMailList();
		int size = mails.size();
		int mailId = 0;
		if(size != 0) {
			mailId = mails.get(size - 1).a;
		}

		GameAction action = new GameAction((byte)90);
		action.int0 = mailId;
		action.int1 = 10;
		action.int2 = 10;
		b.a(action);
		super.onLoadMore();
	}
}
