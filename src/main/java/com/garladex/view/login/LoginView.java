/*
 * Shows an account popup with login, register and quick-register tabs. The tab listener builds
 * each tab's view on demand from its index. Opening the quick-register tab first hands 218 to b.a,
 * then keeps the new view so that refreshQuickRegister can pass later updates to it.
 */
package com.garladex.view.login;

import a.a.d.b;

import android.content.Context;

import com.garladex.main.GameView;
import com.garladex.widget.BaseView;
import com.garladex.widget.GameUIView.TabListener;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

/**
 * 登录界面
 */
public class LoginView extends PopupView {
	
	BaseQuickRegisterView baseQuickRegisterView;
	
	private TabListener tabListener=new TabListener() {
		
		@Override
		public GameView createSubViewByTabIndex(int tabIndex) {
			BaseView view=null;
			// An index outside the three tab constants yields null.
			switch (tabIndex) {
			case CLICK_LOGIN:
				view=new BaseLoginView(getContext());
				break;
			case CLICK_REGISTER:
				view=new BaseRegisterView(getContext());
				break;
			case CLICK_QUICK_REGISTER:
				// request quick register data
				b.a(218);
				baseQuickRegisterView=new BaseQuickRegisterView(getContext());
				view=baseQuickRegisterView;
				break;
			}
			return view;
		}
	};

	public static final int CLICK_LOGIN = 0;
	public static final int CLICK_REGISTER = 1;
	public static final int CLICK_QUICK_REGISTER = 2;

	private static final String[] TAB_MENU = { "登录", "注册",
			"快速注册" };

	public LoginView(Context context, int tabIndex) {
		super(context, "Lakoo帐号", PopupStyle.BIG, true , false);
		
		addTab(TAB_MENU,tabIndex,tabListener);
	}
	public void refreshQuickRegister() {
		// Does nothing until the quick-register tab has been opened.
		if (baseQuickRegisterView!=null) {
			baseQuickRegisterView.refreshByNameAndPassword();
		}
	}
}
