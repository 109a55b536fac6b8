/*
 * Lists the mails of one style in a MailListViewNew inside a big popup. Selecting a row calls
 * handleClickMenuButton with the chosen s: a mail whose j is 0 first goes to b.a inside a_2(81)
 * and triggers refreshList, then a ReadMailView with the style's action buttons is passed to
 * mailViewListener. refreshList replaces mailList with MailMgr's list for the style and decides
 * footer, info text and visibility from the old and new sizes.
 */
package com.garladex.view.mail;

import a.a.d.a_2;
import a.a.d.b;
import a.a.j.j;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.data.MailMgr;
import com.garladex.text.GameText;
import com.garladex.util.GameViewHelper;
import com.garladex.view.data.FilterData;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.MenuListView;
import com.garladex.widget.MenuListView.MenuListListener;

import empire.common.data.s;

import java.util.ArrayList;
import java.util.List;

public class BaseMailView extends BaseView implements MailListViewNew$IXListViewListener {
	public static final byte PLAYER_MAIL_STYLE = 1;
	public static final byte GM_MAIL_STYLE = 2;
	public static final byte SYSTEM_MAIL_STYLE = 3;

	protected final int LIST_HEIGHT = 445;
	protected final byte MAIL_PAGE_COUNT = 10;
	public static final byte MAIL_INIT_COUNT = 20;

	protected MailListViewNew listView;
	protected TextView infoTextView; // 邮箱是否为空标志
	protected ReadMailView readView;
	private AbsoluteLayout layout;
	protected MenuListListener menuListListener;
	protected List mailList=new ArrayList();
	protected MailViewListener mailViewListener;
	protected byte style=0;

	public BaseMailView(Context context) {
		super(context, BaseViewStyle.POPUP_BIG);
		// The listener must exist before initUI hands it to the list view.
		menuListListener = createMenuViewnListener();
		initUI();
	}

	public BaseMailView(Context context, byte style) {
		this(context);
		// style is set only after this(context) has already run initUI with style 0.
		this.style = style;
	}

	private void addReadMailMaker(s mail) {
		if (mail.j == 0) {
			a_2 request = new a_2(81);
			request.int0 = mail.a;
			b.a(request);
			refreshList();
		}
	}

	private void addReadMailView(s mail) {
		readView = new ReadMailView(getContext(), mail, style, mailViewListener);
		// A style other than 1, 2 or 3 opens the view with none of the action-button sets.
		switch (style) {
		case PLAYER_MAIL_STYLE:
			readView.initPlayerActionButton();
			break;
		case GM_MAIL_STYLE:
			readView.initGMActionButton();
			break;
		case SYSTEM_MAIL_STYLE:
			readView.initSystemActionButton();
			break;
		}
		// Without a listener the ReadMailView is built and kept in readView but handed to nobody.
		if (mailViewListener != null) {
			mailViewListener.addMailPopupView(readView);
		}
	}

	private MenuListListener createMenuViewnListener() {
		return new MenuListListener() {
			public void onMenuViewClick(MenuListView view) {
				handleClickMenuButton(view);
			}
		};
	}

	final void handleClickMenuButton(MenuListView view) {
		if (view == null) {
			o.a();
			return;
		}

		s mail = (s) view.getSelectedObj();
		if (mail == null) {
			o.a();
			return;
		}
		addReadMailMaker(mail);
		addReadMailView(mail);
	}

	private void initUI() {
		layout = x.addAbsoluteLayoutTo(this, viewWidth, LIST_HEIGHT, 0, 0);

		listView = new MailListViewNew(getContext(), mailList);
		listView.setMenuListAdapter();
		listView.setMenuListListener(menuListListener);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		layout.addView(listView);

		infoTextView = GameViewHelper.addTextViewTo(layout, Color.BLACK, 22, "", 150, 200);

		// mailList is still the empty list from its field initializer here, so construction always
		// hides the list and shows the fixed empty text until refreshList runs.
		if (mailList.size() == 0) {
			infoTextView.setText("没有邮件");
			listView.setVisibility(View.GONE);
		}
	}

	public void clickFilter(FilterData fData) {
	}

	public List getMailList() {
		return mailList;
	}

	public MailListViewNew getMailListView() {
		return listView;
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void refresh() {
		refreshList();
	}

	public void refreshList() {
		// 记录刷新邮箱之前邮箱中的邮件数量
		int oldMailCount = 0;
		// Captured before mailList is replaced, so the check below compares the previous and new
		// sizes.
		if (mailList != null) {
			oldMailCount = mailList.size();
		}
		
		// Style 0, the default, matches no case and keeps the current list.
		switch (style) {
		case PLAYER_MAIL_STYLE:
			mailList = MailMgr.instance().getPlayerMailList();
			break;
		case GM_MAIL_STYLE:
			mailList = MailMgr.instance().getGMMailList();
			break;
		case SYSTEM_MAIL_STYLE:
			mailList = MailMgr.instance().getSystemMailList();
			break;
		}
		
		if (listView == null) {
			initUI();
		}

		// Fewer than five mails hide the footer and five or more show it, unless the
		// unchanged-count branch hides it again.
		if (mailList.size() < 5) {
			listView.hideFooterView();
		} else {
			listView.showFooterView();
		}

		// 判断收件箱邮件数量是否发生变化
		if (oldMailCount == mailList.size() && oldMailCount != 0) {
			// 即使邮件没有发生变化，依然需要刷新收件箱
			listView.hideFooterView();
			// Example: 12 mails before and 12 after take this branch, so the footer is hidden
			// although 12 is at least 5, and the info text and list visibility stay as they were.
			listView.removeScrollListener();
			listView.refreshByList(mailList);
			listView.requestFocusFromTouch();
		} else {
			// Going from 0 to 0 mails lands here and shows text 2131035019; an empty list keeps
			// whatever visibility listView already had.
			if (mailList.size() == 0) {
				String text = GameText.getText(2131035019);
				infoTextView.setText(text);
			} else {
				infoTextView.setText("");
				listView.setVisibility(View.VISIBLE);
			}
			listView.refreshByList(mailList);
			listView.requestFocusFromTouch();
		}
	}

	@Override
	public void render(j g) {
	}

	public void setMailViewListener(MailViewListener mailViewListener) {
		this.mailViewListener = mailViewListener;
	}
	
	public void stopLoadMore() {
		if (listView != null) {
			listView.stopLoadMore();
		}
	}
	
	@Override
	public void updateView(int eventCode, Object event) {
	}

	@Override
	public void viewLogic() {
	}

}
