/*
 * Top-level settings popup with three tabs, system, chat and mail binding, whose pages the tab
 * listener builds for the chosen index. The system tab is GameSettingView and the chat tab is
 * ChatSettingView. The mail tab first runs doGetBindInfo between startLoading and stopLoadingBar,
 * then builds BindMailView from that result and c.e.
 */
package com.garladex.view.setting;

import a.a.j.j;
import a.a.l.b.a_2;
import a.a.l.b.c;

import android.content.Context;

import com.garladex.main.GameView;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.GameUIView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

import a.a.o.o;

public class SettingView extends PopupView {
	
	private static final byte TAB_INDEX_SYS = 0;
	private static final byte TAB_INDEX_CHAT = 1;
	private static final byte TAB_INDEX_BIND_MAIL = 2;
	
	private static final String[] TAB_MENU = {"系统", "聊天", "绑定邮箱"};
	
	public SettingView(Context context) {
		super(context, "设置", PopupStyle.BIG, true, false);
		addTab(TAB_MENU, tabListener);
	}
	
	private GameUIView.TabListener tabListener = new GameUIView.TabListener() {
		
		// An index outside 0 to 2 returns null.
		public GameView createSubViewByTabIndex(int tabIndex) {
			GameView view = null;
			Context context = getContext();
			switch (tabIndex) {
			case TAB_INDEX_SYS:
				view = new GameSettingView(context);
				break;
			case TAB_INDEX_CHAT:
				view = new ChatSettingView(context);
				break;
			case TAB_INDEX_BIND_MAIL:
				GameViewHelper.startLoading();
				boolean isBinded = doGetBindInfo();
				String mail = c.e;
				String message = "isBinded="+isBinded+" mail="+mail;
				o.a();
				GameViewHelper.stopLoadingBar();
				view = new BindMailView(context, isBinded, mail);
				break;
			}
			
			return view;
		}
	};
	
	/**
	 * True only when c.b() returns an object whose n field is non-null and non-empty; a null
	 * result counts as not bound.
	 */
	final boolean doGetBindInfo() {
		boolean isMailBinded = false;
		a_2 mailInfo = c.b();
		if (null != mailInfo) { 
			String rev = mailInfo.n;
			if (null != rev && rev.length() > 0) {
				isMailBinded = true;
			}
				
		}
		
		return isMailBinded;
	}

	public void clean() {
	}

	public void render(j canvas) {
	}
}
