/*
 * Full-screen shop window with hot, item, pet and recharge tabs whose sub-views ShopTabListener
 * creates on demand; it reacts to updateView calls keyed by type codes. Codes 0 to 2 reuse the tab
 * indexes: the shop id in obj selects a list from ShopMgr, which is pushed into currSubView, so
 * that field must already hold a tab's view. Code 3 refreshes the recharge view and then runs the
 * one-shot default action set through the static setDefaultViewAction. Other codes open reward
 * popups, show a pay-success confirm, or hand payment data to payLantenor and payMM.
 */
package com.garladex.view.shop;

import a.a.d.d;
import a.a.l.a.a_2;
import a.a.l.b.c;

import android.content.Context;

import com.garladex.R;
import com.garladex.data.ShopMgr;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.view.reward.pay.AcceptPayRewardView;
import com.garladex.view.reward.pay.BrowsePayRewardView;
import com.garladex.view.world.util.MenuDisplayMgr;
import com.garladex.widget.FullView;
import com.garladex.widget.GameUIView.TabListener;

import empire.common.b.b.o;
import empire.common.data.at;

import java.util.List;

public class ShopView extends FullView {
	public final static int ACTION_NONE = 0;
	public final static int ACTION_VIEW_REWARD = 1;

	public final static byte TAB_INDEX_HOT = 0;
	public final static byte TAB_INDEX_ITEM = 1;
	public final static byte TAB_INDEX_PET = 2;
	public final static byte TAB_INDEX_RECHARGE = 3;

	public static final byte UPDATE_PAY_CONFIRM = 4;
	public static final byte UPDATE_PAY_REWARD_FOR_ACCEPT = 5;
	public static final byte UPDATE_PAY_REWARD_FOR_BROWSE = 6;
	public static final byte UPDATE_PAY_INFO = 7;
	/**
	 * Later codes are offsets from UPDATE_PAY_CONFIRM, so they stay clear of the tab indexes 0 to
	 * 3 that updateView also takes as types; e.g. UPDATE_PAY_DOWNJOY is 4 + 4 = 8 and
	 * UPDATE_NBAO_INFO is 4 + 10 = 14.
	 */
	public static final byte UPDATE_PAY_DOWNJOY = UPDATE_PAY_CONFIRM + 4;
	public static final byte UPDATE_PAY_SUCCESS = UPDATE_PAY_CONFIRM + 5;
	public static final byte UPDATE_PAY_91 = UPDATE_PAY_CONFIRM + 6;
	public static final byte UPDATE_PAY_LANTENOR = UPDATE_PAY_CONFIRM + 7;
	public static final byte UPDATE_PAY_MM = UPDATE_PAY_CONFIRM + 8;
	public static final byte UPDATE_PAY_OPPO = UPDATE_PAY_CONFIRM + 9;
	public static final byte UPDATE_NBAO_INFO = (byte) (UPDATE_PAY_CONFIRM + 10);

	/**
	 * Titles are ordered to match TAB_INDEX_HOT through TAB_INDEX_RECHARGE, positions 0 to 3.
	 */
	private final static String[] TAB_MENU = new String[] {
			GameText.getText(R.string.tab_shop_hot),
			GameText.getText(R.string.tab_shop_item),
			GameText.getText(R.string.tab_shop_pet),
			GameText.getText(R.string.tab_shop_recharge) };

	/**
	 * Static, so a value set with setDefaultTab before construction carries over to every later
	 * ShopView until it is set again.
	 */
	protected static int defaultTab = TAB_INDEX_HOT;
	protected static int defaultAction = ACTION_NONE;

	BaseShopView hotSubView;
	BaseShopView itemSubView;
	BaseShopView petSubView;
	RechargeView rechargeView;
	BaseShopView currSubView;
	private AcceptPayRewardView acceptRewardView;
	private BrowsePayRewardView browsePayRewardView;

	public ShopView(Context context) {
		super(context, GameText.getText(R.string.view_shop), true);
		// Without full shop access, tabs 0, 1 and 3 are prohibited and the window opens on the pet
		// tab whatever defaultTab holds.
		if (!MenuDisplayMgr.instance().canActionShopAll()) {
			this.setProhibitIndexList(new int[] { 0, 1, 3 });
			addTab(TAB_MENU, TAB_INDEX_PET, this.tabListener);
		} else {
			addTab(TAB_MENU, defaultTab, this.tabListener);
		}
	}

	public static void setDefaultTab(int tab) {
		defaultTab = tab;
	}

	public static void setDefaultViewAction(int action) {
		defaultAction = action;
	}

	/**
	 * Only ACTION_VIEW_REWARD has an effect, and only once rechargeView exists; updateView calls
	 * this right after the recharge view refreshes.
	 */
	public void handleDefaultViewAction() {
		switch (defaultAction) {
		case ACTION_VIEW_REWARD:
			if (rechargeView != null) {
				rechargeView.showPayReward();
			}
			break;
		}
		// the default action is only carried out once
		defaultAction = ACTION_NONE;
	}

	protected void tabProhibitPrompt(int tabIndex) {
		AlertHelper.showToast(GameText.getText(R.string.error_busy_action));
	}

	/**
	 * Field initializers run before the constructor body, so tabListener is already set when the
	 * constructor hands it to addTab.
	 */
	private TabListener tabListener = new ShopTabListener(this);

	@Override
	public void updateView(int type, Object obj) {
		if (obj != null) {
			String s = "obj = " + obj.toString();
			a.a.o.o.a();
		}
		switch (type) {
		case TAB_INDEX_HOT:
		case TAB_INDEX_ITEM:
		case TAB_INDEX_PET: {
			// Here obj must be a non-null Integer shop id; e.g. updateView(TAB_INDEX_ITEM, 2)
			// loads ShopMgr's list 2 into currSubView, whichever tab created that view.
			int shopId = (Integer) obj;
			at shopList = ShopMgr
					.instance().getShopList(shopId);
			currSubView.refreshMenuView(shopList, true);
		}
			break;
		case TAB_INDEX_RECHARGE:
			if (rechargeView != null) {
				rechargeView.refresh();
				handleDefaultViewAction();
			}
			break;
		case UPDATE_PAY_REWARD_FOR_ACCEPT:
			// Reward popups are created once and reused: each update refills the list and adds the
			// popup again. Payloads that are not lists are ignored.
			if (obj instanceof List) {
				if (acceptRewardView == null) {
					acceptRewardView = new AcceptPayRewardView(getContext());
				}
				acceptRewardView.updateItemByList((List) obj);
				addPopupView(acceptRewardView);
			}
			break;
		case UPDATE_PAY_REWARD_FOR_BROWSE:
			if (obj instanceof List) {
				if (browsePayRewardView == null) {
					browsePayRewardView = new BrowsePayRewardView(getContext());
				}
				browsePayRewardView.updateItemByList((List) obj);
				addPopupView(browsePayRewardView);
			}
			break;
		case UPDATE_PAY_INFO:
			rechargeView.refresh();
			break;
		case UPDATE_PAY_SUCCESS:
			// obj's text becomes the message body, so this code needs a non-null obj.
			AlertHelper.showConfirm(this, GameText
					.getText(R.string.PAY_SUCCESS), obj.toString(), 0, null);
			break;
		case UPDATE_NBAO_INFO:
			rechargeView.refresh();
			break;
		case UPDATE_PAY_91:
			if (obj != null && obj instanceof o) {
				pay91((o) obj);
			}
			break;
		case UPDATE_PAY_LANTENOR:
			if (obj != null && obj instanceof String[]) {
				payLantenor((String[]) obj);
			}
			break;
		case UPDATE_PAY_MM:
			if (obj != null && obj instanceof String[]) {
				payMM((String[]) obj);
			}
			break;
		}
	}

	public void hidePayTabView() {

	}

	private void payLantenor(String[] payInfo) {
		// Missing entries become empty strings; e.g. a one-element array gives adsid from index 0
		// and an empty transID.
		int len = payInfo.length;
		String adsid = len > 0 ? payInfo[0] : "";
		String transID = len > 1 ? payInfo[1] : "";
		c.a(d.h, adsid, transID);
	}

	/**
	 * Same padding rule as payLantenor: a missing code or order id is passed on as an empty string.
	 */
	private void payMM(String[] payInfo) {
		int len = payInfo.length;
		String payCode = len > 0 ? payInfo[0] : "";
		String orderID = len > 1 ? payInfo[1] : "";
		String s = "payCode=" + payCode + "\n" + "orderID=" + orderID;
		a.a.o.o.a();
		a_2.a().a(payCode, orderID);
	}

	private void payOppo(o order) {
	}

	private void pay91(o order) {
	}

}
