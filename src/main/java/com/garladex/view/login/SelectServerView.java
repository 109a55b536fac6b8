/*
 * Server region selection screen: a titled light panel holding a ServerListMenuView, a next button
 * and a back button. setRegionList loads the list into the menu and preselects the first entry. A
 * menu tap and the next button (id CLICK_REGION) both reach handleRegionSelected, which accepts
 * only regions with status 0 or 1, stores the region in NetworkInfo and posts an a_2 request with
 * code 3. A click with id 1 detaches this view from a parent GameView. When quick login is allowed
 * and setTitleView was called, it also asks the TitleView to add a login view.
 */
package com.garladex.view.login;

import a.a.d.a_2;
import a.a.d.b;
import a.a.j.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.data.CUser;
import com.garladex.main.GameView;
import com.garladex.network.NetworkInfo;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.widget.BlackScreen;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;

import empire.common.data.aq;

import java.util.List;

public class SelectServerView extends GameView {
	
	private static final int SERVER_LIST_PANEL_H = 550;
	private static final int MENU_PADDING = 50;

	private static final int TITLE_H = 50;
	private static final int TITLE_RES_ID = 2130837576;

	private static final int TITLE_Y = 10;
	private static final String TITLE = "游戏服务器";
	private static final int CLICK_REGION = 11;
	private ServerListMenuView serverMenu;
	private List regionList;
	
	private TitleView parentTitleView;
	
	boolean menuViewActive;
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case 1:
				GameSound.instance().play(1);
				removeFromParent();
				addLantenorLoginView();
				break;
			case CLICK_REGION:
				GameSound.instance().play(2);
				handleRegionSelected();
				break;
			default:
				break;
			}
		}
	};

	public SelectServerView(Context cxt) {
		super(cxt);
		initUI();
		// A null listener still makes the view clickable, so taps on its empty areas are consumed
		// here.
		this.setOnClickListener(null);
	}
	
	public SelectServerView(Context cxt, List regionList) {
		// this(cxt) runs initUI first, so serverMenu exists by the time setRegionList uses it.
		this(cxt);
		setRegionList(regionList);
	}


	final void addLantenorLoginView() {
		// Nothing is added when setTitleView was never called or quick login is not allowed.
		if(CUser.instance().canQuickLogin() && parentTitleView != null) {
			parentTitleView.addLoginView(0);
		}
	}
	
	@Override
	public void clean() {
	}


	private MenuViewListener getMenuViewListener() {
		return new MenuViewListener() {

			@Override
			public void onMenuViewClick(MenuView menu) {
				// While the UI is busy the tap is dropped. Otherwise the UI is marked busy before
				// handling, and the tap is ignored while menuViewActive is false.
				if(isUIBusy()) {
					o.a();
				} else {
					setUIBusyTime();
					if(menuViewActive) {
						handleRegionSelected();
					}
				}
			}
		};
	}

	private void initBackground() {
		new BlackScreen(this.getContext()).addToParent(this);
		ButtonHelper.addImageButtonTo(this, clickListener, 1, 
				2130837624, 2130837625, 
				41, 38, 439, 0, 
				m.RIGHT_TOP, n.AUTO);

		x.addImageViewTo(this, 2130837542, 473, 383, 4, 209);
		initTitle();
	}

	private void initServerList() {
		AbsoluteLayout.LayoutParams listLP = k.a(433, 303, 24, 249);
		AbsoluteLayout sv = x.addScrollAbsoluteLayoutTo(this, listLP);
		int y = 0;
		for(Object r : regionList) {
			if(r != null) {
				RegionMenuButton btn = new RegionMenuButton(this.getContext());
				btn.setRegion((aq) r);
				btn.setTag(r);
				btn.setOnClickListener(clickListener);
				btn.setId(CLICK_REGION);
				int w = btn.getViewWidth(), h = btn.getViewHeight();
				AbsoluteLayout.LayoutParams lp = k.a(w, h, 20, y);
				sv.addView(btn, lp);
				y += h;
			}
		}
	}

	private void initServerListMenu(AbsoluteLayout panel, int menuW, int menuH) {
		MenuViewListener menuListener = getMenuViewListener();
		ServerListMenuView menu = new ServerListMenuView(this.getContext());
		menu.setMenuViewListener(menuListener);
		// For the 460 by 550 panel the menu is 360 wide and 440 high at (50, 60), just under the
		// title, which spans y 10 to 60.
		AbsoluteLayout.LayoutParams lp = k.a(menuW - MENU_PADDING * 2, menuH - TITLE_Y - TITLE_H - MENU_PADDING, MENU_PADDING, TITLE_Y + TITLE_H);
		panel.addView(menu, lp);
		serverMenu = menu;
	}

	private void initServerListTitle(AbsoluteLayout panel, int panelW, int panelH) {
		TextView tview = x.addTextViewTo(panel, 0xFF000000, 22, "～ 请选择服务器 ～", panelW, TITLE_H, 0, 10);
		tview.setGravity(Gravity.CENTER);
	}

	private void initServerListUI() {
		// The same 460 by 550 size is passed to the title and the menu so both fit this panel.
		AbsoluteLayout serverListPanel = LoginViewUtil.addLightPanel(this, 460, SERVER_LIST_PANEL_H, 10, 84, false);
		initServerListTitle(serverListPanel, 460, SERVER_LIST_PANEL_H);
		initServerListMenu(serverListPanel, 460, SERVER_LIST_PANEL_H);
	}

	private void initTitle() {
		x.addImageViewTo(this, TITLE_RES_ID, 407, 83, 36, TITLE_Y + 173);
		x.addBorderTextViewTo(this, 3, 
				GameStyle.COLOR_TEXT_VIEW, 0xFFFFFFFF, 24, "游戏服务器", Gravity.CENTER, 
				100, 30, 223 - 33, TITLE_Y + 182);
	}

	private void initUI() {
		LoginViewUtil.addTitleText(this, TITLE);
		initServerListUI();
		LoginViewUtil.addActionButton(this, clickListener, CLICK_REGION, "下一步", true);
		LoginViewUtil.addBackButton(this, clickListener);
	}

	private void showStatusAlert(byte status) {
		String msg;
		// Only statuses 2 and 3 have messages; any other non-normal status returns without a
		// popup.
		if(status == 2) {
			msg = "现在游戏内的人数已满，请稍后再回来！";
		} else if(status == 3) {
			msg = "现在服务器正在维护中，请稍后再回来！";
		} else {
			return;
		}
		AlertHelper.showPopup(this, "提示", msg);
	}

	/** 返回选中的Region, 未选中时返回null. */
	public aq getSelectedRegion() {
		Object data = serverMenu.getSelectedObj();
		// Also returns null when the selected object is not an aq.
		return data == null ? null : 
			!(data instanceof aq) ? null : (aq) data;
	}
	
	protected void handleRegionSelected() {
		aq r = getSelectedRegion();
		// With nothing selected, the click does nothing; a full region or one under maintenance
		// shows its popup instead.
		if(r != null) {
			if(!isNormalStatus(r.f)) {
				showStatusAlert(r.f);
				return;
			}
			NetworkInfo.instance().selectedRegion = r;
			b.a(new a_2(3));
		}
	}
	
	protected boolean isNormalStatus(byte status) {
		// Only 0 and 1 pass; any other status stops handleRegionSelected before the region is
		// stored.
		return status == 1 || status == 0; 
	}
	
	public void removeFromParent() {
		ViewParent parent = getParent();
		// If the parent is not a GameView, this view stays attached.
		if(parent instanceof GameView) {
			GameView pview = (GameView) parent;
			pview.removeView(this);
		}
	}

	@Override
	public void render(a.a.j.j g) {
		LoginViewUtil.renderBackground(g);
	}

	public void setRegionList(List regionList) {
		serverMenu.setRegionList(regionList);
		// The flag is cleared around the preselection, so a menu callback fired by
		// setSelectedIndex does not reach handleRegionSelected. A null or empty list selects
		// nothing, and the flag is set back to true in every case.
		menuViewActive = false;
		if(regionList != null && !regionList.isEmpty()) {
			serverMenu.setSelectedIndex(0);
		}
		menuViewActive = true;
	}

	public void setTitleView(TitleView parentView) {
		this.parentTitleView = parentView;
	}
	
	@Override
	public void viewLogic() {
	}

}
