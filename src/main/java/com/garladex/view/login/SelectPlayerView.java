/*
 * Character selection screen with four slots. setPlayerList copies a list into playerArray,
 * refreshes the RoleMenuButtons and selects slot 0. Each RoleMenuButton's id is its slot index, so
 * a tap goes through menuButtonListener to selectMenuButton. That method posts an a_2 request with
 * code 4 for an empty slot; otherwise it highlights the slot and fills the shared
 * SelectPlayerInfoView. The selected field is read by the delete confirmation and by the
 * enter-game button, which post a_2 requests with codes 6, 214 or 205. updateView with
 * UPDATE_ID_DELETE_ROLE reloads the slots from a new list.
 */
package com.garladex.view.login;

import a.a.d.a_2;
import a.a.d.b;
import a.a.j.j;
import a.a.o.k;
import a.a.p.o;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.data.CUser;
import com.garladex.main.GameView;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;

import empire.common.data.ai;

import java.util.List;

public class SelectPlayerView extends GameView {
	private static final int CLICK_DELETE = 20;
	private static final int CLICK_ENTER_GAME = 21;
	private static final int CLICK_START = 11;
	private static final int DELETE_BUTTON_H = 50;
	private static final int DELETE_BUTTON_PADDING = 20;
	private static final int DELETE_BUTTON_W = 80;
	private static final int MARGIN_TOP = 10;

	private static final int PADDING = 20;

	/** 服务器允许的玩家角色数量 */
	private static final int PLAYER_MAX_NUM = 4;

	private static final int SPACING = 1;
	public static final String TITLE = "请选择角色";
	public static final int UPDATE_ID_DELETE_ROLE = 1;
	/**
	 * Fixed at four entries; a null entry is an empty slot.
	 */
	private ai[] playerArray = new ai[PLAYER_MAX_NUM];

	private o deleteButton;
	private RoleMenuButton[] roleMenuButtonArray;
	private AbsoluteLayout playerInfoPanel;
	private AbsoluteLayout playerListPanel;

	/** 当前选择的Player索引. -1表示尚未选中. */
	private int selected = -1;

	private SelectPlayerInfoView playerInfoView;

	/**
	 * The ids read here are the slot indices 0 to 3 set in initPlayerListUI. The role buttons use
	 * only this listener, so their ids never reach clickListener's switch.
	 */
	private View.OnClickListener menuButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			GameSound.instance().play(2);
			int tag = arg0.getId();
			selectMenuButton(tag);
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			GameSound.instance().play(2);
			// Every click plays sound 2 first; id 1 also plays sound 1 and posts an a_2 with code
			// 0.
			switch (arg0.getId()) {
			case 1:
				GameSound.instance().play(1);
				b.a(new a_2(0));
				break;
			case CLICK_DELETE:
				deleteRoleWithConfirm();
				break;
			case CLICK_ENTER_GAME:
				handleEnterGame();
				break;
			default:
				break;
			}
		}
	};

	public SelectPlayerView(Context cxt) {
		super(cxt);
		initUI();
		// The info view and delete button start hidden and stay hidden until a list with at least
		// one player arrives. hidePlayerInfoView needs initUI to have created both of them.
		hidePlayerInfoView();
	}

	@Override
	public void clean() {
	}

	private void createNewPlayer() {
		b.a(new a_2(4));
	}

	private RoleMenuButton getMenuButtonWithIndex(int roleIndex) {
		RoleMenuButton btn = null;
		// An out-of-range index, including -1 for no selection, yields null, so the highlight
		// helpers do nothing for it.
		if(roleIndex >= 0 && roleIndex < roleMenuButtonArray.length) {
			btn = roleMenuButtonArray[roleIndex];
		}
		return btn;
	}

	private View.OnClickListener getOnClickListener() {
		return clickListener;
	}

	private void highliMenuButton(int index) {
		RoleMenuButton menu = getMenuButtonWithIndex(index);
		if(menu != null)
			menu.setSelected(true);
	}

	private void initPlayerInfo() {
		final int infoW = 420;
		final int infoH = 260;
		SelectPlayerInfoView pInfoView = new SelectPlayerInfoView(this.getContext(), infoW, infoH);
		// getLP keeps the 420 by 260 size and places the view at (20, 20). The delete button then
		// lands at (360, 230), that is 20+420-80 and 20+260-50.
		playerInfoPanel.addView(pInfoView, pInfoView.getLP(PADDING, PADDING));
		playerInfoView = pInfoView;

		// delete button sits at the bottom-right corner of the info view
		deleteButton = ButtonHelper.addTextImageButtonTo(playerInfoPanel, clickListener, 
				CLICK_DELETE, ButtonImageType.WARN, "删除", DELETE_BUTTON_W, DELETE_BUTTON_H,
				PADDING + infoW - DELETE_BUTTON_W, PADDING + infoH - DELETE_BUTTON_H);
	}

	private void initPlayerListUI() {
		int lpy = MARGIN_TOP;
		roleMenuButtonArray = new RoleMenuButton[SelectPlayerView.PLAYER_MAX_NUM];
		for(int i = 0; i < roleMenuButtonArray.length; i ++) {
			RoleMenuButton btn = initRoleMenuButton(playerListPanel, PADDING, lpy);
			// The id equals the slot index, which menuButtonListener reads back to pick the slot.
			btn.setId(i);
			roleMenuButtonArray[i] = btn;
			// The step is a fixed 70 plus SPACING, regardless of the button's own height, so the
			// buttons sit at y 10, 81, 152 and 223.
			lpy += 70 + SPACING;
		}
	}

	private RoleMenuButton initRoleMenuButton(AbsoluteLayout panel, int x, int y) {
		RoleMenuButton btn = new RoleMenuButton(this.getContext());
		btn.setOnClickListener(menuButtonListener);

		AbsoluteLayout.LayoutParams lp = k.a(btn.getViewWidth(), btn.getViewHeight(), x, y);
		panel.addView(btn, lp);
		return btn;
	}

	private void initUI() {
		// This local shadows the field of the same name, but getOnClickListener returns that same
		// field.
		View.OnClickListener clickListener = getOnClickListener();

		LoginViewUtil.addTitleText(this, TITLE);
		playerInfoPanel = LoginViewUtil.addLightPanel(this, true);
		initPlayerInfo();

		playerListPanel = LoginViewUtil.addDarkPanel(this);
		initPlayerListUI();

		LoginViewUtil.addActionButton(this, clickListener, CLICK_ENTER_GAME, "开始游戏", true);
		LoginViewUtil.addBackButton(this, clickListener);
	}

	final void selectMenuButton(int selectedIndex) {
		ai p = getPlayerWithIndex(selectedIndex);
		if(p == null) {
			createNewPlayer();
		} else {
			// Tapping the slot that is already selected does nothing.
			if(this.selected != selectedIndex) {
				// This must run before selected is updated, because it unhighlights the old index.
				// For example, with selected at 1 and slot 3 tapped: slot 1 is unhighlighted, slot
				// 3 is highlighted, selected becomes 3, and then the details are shown.
				selectMenuAtIndex(selectedIndex);
				this.selected = selectedIndex;
				showPlayerDetail(p);
			}
		}
	}


	private void unhighliMenuButton(int index) {
		RoleMenuButton menu = getMenuButtonWithIndex(index);
 		if(menu != null)
 			menu.setSelected(false);
	}

	private void updatePlayerList() {
		for(int i = 0; i < playerArray.length; i ++) {
			RoleMenuButton menu = getMenuButtonWithIndex(i);
			if(menu != null) {
				menu.setRole(playerArray[i]);
			}
		}
	}

	protected void deleteRoleWithConfirm() {
		AlertHelper.showConfirm(this, "提示", GameText.getText(2131034317), 0, true, 
				new ConfirmViewListener() {

					@Override
					public void onConfirmOKClick(ConfirmView confirm) {
						// The selection is read when OK is pressed, not when the dialog opens. If
						// that slot is empty, nothing is sent; otherwise the player's c value
						// travels in int0 of a code 6 request.
						ai picked = getSelectedPlayer();
						if(picked != null) {
							a_2 deleteAction = new a_2(6);
							deleteAction.int0 = picked.c;
							b.a(deleteAction);
						}
					}
				});
	}

	public ai getPlayerWithIndex(int playerIndex) {
		ai p = null;
		if(playerIndex >= 0 && playerIndex < playerArray.length) {
			p = playerArray[playerIndex];
		}
		return p;
	}

	public ai getSelectedPlayer() {
		return getPlayerWithIndex(selected);
	}

	protected void handleEnterGame() {
		ai picked = getSelectedPlayer();
		if(picked != null) {
			// loginPlayerID is set only on the code 205 path, not when code 214 is posted.
			if(needNewbieMapUpdate(picked)) {
				b.a(new a_2(214));
			} else {
				CUser.instance().loginPlayerID = picked.c;
				b.a(new a_2(205));
			}
		}
	}

	public void hidePlayerInfoView() {
		playerInfoView.setVisibility(View.INVISIBLE);
		deleteButton.setVisibility(View.INVISIBLE);
	}

	public boolean needNewbieMapUpdate(ai p) {
		boolean need = false;
		if(p != null) {
			// This is the same map id that the info view shows as the location.
			long startMapID = p.ai();
			need = NewbieMgr.instance().needDownloadRes(startMapID);
		}
		return need;
	}

	public void refreshByPlayerList(List dataList) {
		setPlayerList(dataList);
	}

	@Override
	public void render(a.a.j.j g) {
		LoginViewUtil.renderBackground(g);

		renderMenuButtons(g);

		if(playerInfoView != null)
			playerInfoView.render(g);
	}

	protected void renderMenuButtons(a.a.j.j g) {
		if(roleMenuButtonArray != null) {
			for(RoleMenuButton menu : roleMenuButtonArray) {
				if(menu != null) {
					menu.update(g);
				}
			}
		}
	}

	protected void selectMenuAtIndex(int selectedIndex) {
		if(this.selected != selectedIndex) {
			unhighliMenuButton(this.selected);
			highliMenuButton(selectedIndex);
		}
	}

	/** 
	 * 根据服务器返回的玩家列表， 设置角色列表UI上显示的角色.
	 * @param playerList
	 * @return	返回所载入的角色数目
	 */
	public int setPlayerList(List playerList) {
		int loaded = 0;
		// A null list clears all four slots. A shorter list leaves the remaining slots null, and
		// entries past the fourth are ignored. For example, a two-player list fills slots 0 and 1
		// and returns 2.
		boolean empty = playerList == null;
		for(int i = 0; i < playerArray.length; i ++) {
			if(empty) {
				playerArray[i] = null;
			} else {
				ai p = i >= playerList.size() ? null : (ai) playerList.get(i);
				playerArray[i] = p;
				if(p != null) {
					loaded ++;
				}
			}
		}

		updatePlayerList();

		// When no players load, selected keeps its old index, but that slot is now null, so
		// getSelectedPlayer returns null and delete and enter-game do nothing.
		if(loaded == 0) {
			hidePlayerInfoView();
		} else {
			// Slot 0 is shown and highlighted before selected is set, in the same order
			// selectMenuButton uses.
			showPlayerAtIndex(0);
			selectMenuAtIndex(0);
			selected = 0;
		}
		return loaded;
	}

	public void showPlayerAtIndex(int index) {
		ai p = getPlayerWithIndex(index);
		if(p != null) {
			showPlayerDetail(p);
		}
	}

	public void showPlayerDetail(ai p) {
		playerInfoView.setPlayer(p);
		showPlayerInfoView();
	}

	public void showPlayerInfoView() {
		playerInfoView.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void updateView(int updateId, Object updateArgv) {
		String msg = "updateView: id=" + updateId + " obj=" + updateArgv;
		a.a.o.o.a();
		switch(updateId) {
		case UPDATE_ID_DELETE_ROLE:
			// The argument must be a List or null; a null list clears all four slots.
			List dataList = (List)updateArgv;
			refreshByPlayerList(dataList);
			break;
		default:
			break;
		}
	}

}
