/*
 * Full-screen base for the trade screens: subclasses assemble a background, tips, an action
 * button, info text, a goods list and a detail view through the protected add methods. Picking an
 * ay in the list shows the initially hidden detail view with that good. Get-money and get-back
 * clicks in the detail view send a GameAction straight away. Buy and cancel clicks first open a
 * confirm dialog that carries the good as its tag, and only its OK sends the action. Every action
 * puts the good's a field in int0 and goes to b.a.
 */
package com.garladex.view.trade;

import a.a.d.b;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;
import a.a.p.d;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.text.TradeText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.menuButton.TradeGoodMenuButton.TradeGoodMenuType;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.MenuListView;
import com.garladex.widget.MenuListView.MenuListListener;

import empire.common.data.ah;
import empire.common.data.ay;

import java.util.ArrayList;

public class BaseTradeView extends BaseView {

	/**
	 * Created lazily by setInfoText when addInfoText has not run.
	 */
	protected TextView infoText;
	public static final int BUTTON_HEIGHT = 40;
	public static final int INFO_HEIGHT = 340;
	protected String emptyMsg;
	protected TextView emptyMsgView;
	protected TradeGoodInfoView tradeGoodInfoView;
	protected d actionButton;
	protected TradeGoodListView tradeGoodMenuView;
	public static final int CLICK_SEARCH = 1;
	/**
	 * Used as the confirm dialog id and matched in confirmListener; CONFIRM_BUY shares the value 1
	 * with CLICK_SEARCH, but the two are compared in separate listeners.
	 */
	private static final int CONFIRM_BUY = 1;
	private static final int CONFIRM_CANCEL = 2;

	public BaseTradeView(Context context) {
		super(context, BaseViewStyle.FULL);
	}

	protected void addActionButton(String text,
			View.OnClickListener listener) {
		// 160x40 button at x 12, directly below the 340 px background.
		actionButton = ButtonHelper.addFilterButtonTo(this,
				listener, CLICK_SEARCH, text,
				160, BUTTON_HEIGHT, 12, INFO_HEIGHT);
	}

	protected void addInfoText(String searchInfo) {
		// Fills the rest of the row right of the button: it starts at 182 (12 + 160 + 10) and
		// keeps a 10 px right margin, so a 480 px view gives 288 px.
		infoText = a.a.o.x.addTextViewTo(this,
				GameStyle.COLOR_TEXT_VIEW, 18, searchInfo,
				getViewWidth() - 182 - 10,
				BUTTON_HEIGHT, 182, INFO_HEIGHT);
		// Bottom-right alignment keeps short text against the right edge, beside the button.
		infoText.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
	}

	protected void addBG() {
		// Centres the 450x340 bag image; a 480 px view gives x = 15.
		int x = (getViewWidth() - 450) / 2;
		a.a.o.x.addImageViewTo(this, R.drawable.bag,
				450, 340, x, 0);
		String s = "addBag: x=" + x;
		o.a();
	}

	public void setEmptyMessage(String msg) {
		// A null message is ignored and the earlier one kept.
		if (msg != null) {
			emptyMsg = msg;
		}
	}

	/**
	 * Without a message this does nothing. The view is built once at y 480 and reused, so later
	 * calls only make it visible again, without picking up a newer emptyMsg.
	 */
	public void addEmptyMessageView() {
		if (emptyMsg != null) {
			if (emptyMsgView == null) {
				emptyMsgView = GameViewHelper.addTextViewTo(
						this,
						GameStyle.COLOR_TEXT_VIEW,
						22,
						emptyMsg,
						454,
						40,
						0,
						480);
				emptyMsgView.setGravity(Gravity.CENTER);
				emptyMsgView.setText(x.getSpannedText(emptyMsg));
			}
			emptyMsgView.setVisibility(View.VISIBLE);
		}
	}

	protected void addTips(String tips) {
		lp = k.a(232, 54, 28, 30);
		a.a.o.x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 22.0F, tips, lp);
	}

	protected void addTradeGoodInfoView() {
		// Centred horizontally 5 px from the top; it stays GONE until a list item is chosen.
		tradeGoodInfoView = new TradeGoodInfoView(getContext());
		tradeGoodInfoView.setListener(this.tradeGoodInfoViewListener);
		int width = tradeGoodInfoView.getViewWidth();
		lp = k.a(width, tradeGoodInfoView.getViewHeight(), (getViewWidth() - width) / 2, 5);
		addView(tradeGoodInfoView, lp);
		tradeGoodInfoView.setVisibility(View.GONE);
	}

	protected void addTradeGoodMenuView(TradeGoodListView.IXListViewListener listener,
			TradeGoodMenuType type) {
		// The list sits at y 390 and is 240 px tall. Pull-to-load is turned on only when a
		// listener is given, and the footer starts hidden.
		tradeGoodMenuView = new TradeGoodListView(
				getContext(), null, type);
		tradeGoodMenuView.setMenuListAdapter();
		tradeGoodMenuView.setMenuListListener(menuViewListener);
		if (listener != null) {
			tradeGoodMenuView.setXListViewListener(listener);
			tradeGoodMenuView.setPullLoadEnable(true);
		}
		tradeGoodMenuView.hideFooterView();
		lp = k.a(
				getViewWidth(), 240, 0, 
				390);
		addView(tradeGoodMenuView, lp);
	}

	/**
	 * A null list is ignored, so the current entries stay.
	 */
	public void setTradeGoodList(ArrayList tradeGoodList) {
		if (tradeGoodList != null) {
			if (tradeGoodMenuView != null) {
				tradeGoodMenuView.refreshByList(tradeGoodList);
			}
		}
	}

	public void setTradeGoodPetInfo(ah tradeGoodPet) {
		if (tradeGoodInfoView != null) {
			tradeGoodInfoView.addPetInfoView(tradeGoodPet);
		}
	}

	public void stopOnLoadMore() {
		if (tradeGoodMenuView != null) {
			tradeGoodMenuView.stopLoadMore();
		}
	}

	/**
	 * Only ay selections open the detail view; any other object, and clicks made before
	 * addTradeGoodInfoView, do nothing.
	 */
	private MenuListListener menuViewListener = new MenuListListener() {

		@Override
		public void onMenuViewClick(MenuListView menuView) {
			if (menuView != null) {
				Object obj = menuView.getSelectedObj();
				if (obj != null) {
					if (obj instanceof ay) {
						ay good = (ay) obj;
						if (tradeGoodInfoView != null) {
							tradeGoodInfoView
									.setVisibility(View.VISIBLE);
							tradeGoodInfoView.setTradeGood(good);
						}

					}
				}
			}
		}
	};

	/**
	 * Get money and get back act at once; cancel and buy go through a confirm dialog first.
	 */
	private TradeGoodInfoView.TradeGoodInfoViewListener tradeGoodInfoViewListener = new TradeGoodInfoView.TradeGoodInfoViewListener() {

		@Override
		public void clickGetMoney(ay goodToGetMoney) {
			createGetMoneyAction(goodToGetMoney);
		}

		@Override
		public void clickGetBack(ay goodToGetBack) {
			createGetBackAction(goodToGetBack);
		}

		@Override
		public void clickCancel(ay goodToCancel) {
			addCancelConfirmView(goodToCancel);
		}

		@Override
		public void clickBuy(ay goodToBuy) {
			addBuyConfirmView(goodToBuy);
		}
	};

	protected void setActionButtonImageType(ButtonImageType type) {
		if (actionButton != null) {
			ButtonHelper.setButtonType(actionButton, type);
		}
	}

	/**
	 * The first call creates the view; later calls only replace its text.
	 */
	protected void setInfoText(String infoText) {
		if (this.infoText == null) {
			addInfoText(infoText);
		} else {
			this.infoText.setText(x.getSpannedText(infoText));
		}
	}

	/**
	 * Dispatches on the dialog id. The tag must be the ay stored when the dialog was shown; any
	 * other id or tag is ignored.
	 */
	private ConfirmViewListener confirmListener = new ConfirmViewListener() {

		@Override
		public void onConfirmOKClick(ConfirmView confirmView) {
			if (confirmView != null) {
				int id = confirmView.getId();
				if (id == BaseTradeView.CONFIRM_BUY) {
					Object obj = confirmView.getTag();
					if (obj != null) {
						if (obj instanceof ay) {
							ay goodToBuy = (ay) obj;
							createBuyAction(goodToBuy);
						}
					}
				} else if (id == BaseTradeView.CONFIRM_CANCEL) {
					Object obj = confirmView.getTag();
					if (obj != null) {
						if (obj instanceof ay) {
							ay goodToCancel = (ay) obj;
							createCancelAction(goodToCancel);
						}
					}
				}
			}
		}
	};

	/**
	 * Buy, get-money, cancel and get-back differ only in the action code, 101 to 104; each sends
	 * the good's a as int0, and a null good sends nothing.
	 */
	final void createBuyAction(ay goodToBuy) {
		if (goodToBuy != null) {
			GameAction gAction = new GameAction(
					101);
			gAction.int0 = goodToBuy.a;
			b.a(gAction);
		}
	}

	final void createGetMoneyAction(ay goodToGetMoney) {
		if (goodToGetMoney != null) {
			GameAction gAction = new GameAction(
					102);
			gAction.int0 = goodToGetMoney.a;
			b.a(gAction);
		}
	}

	final void createCancelAction(ay goodToCancel) {
		if (goodToCancel != null) {
			GameAction gAction = new GameAction(
					103);
			gAction.int0 = goodToCancel.a;
			b.a(gAction);
		}
	}

	final void createGetBackAction(ay goodToGetBack) {
		if (goodToGetBack != null) {
			GameAction gAction = new GameAction(
					104);
			gAction.int0 = goodToGetBack.a;
			b.a(gAction);
		}
	}

	/**
	 * A null good calls o.b() and stops; without a parent GameView no dialog appears.
	 */
	final void addBuyConfirmView(ay goodToBuy) {
		if (goodToBuy == null) {
			o.b();
			return;
		}
		String info = TradeText.getBuyConfirmText(goodToBuy);
		GameView gameView = getParentGameView();
		if (gameView != null) {
			ConfirmView confirmView = AlertHelper.showConfirm(
					gameView, GameText.getText(R.string.info),
					info, CONFIRM_BUY, true, confirmListener);
			// The tag is read back by confirmListener when OK is pressed, to know which good to
			// buy.
			confirmView.setTag(goodToBuy);
		}
	}

	final void addCancelConfirmView(ay goodToCancel) {
		if (goodToCancel == null) {
			o.b();
			return;
		}
		String info = TradeText.getCancelConfirmText();
		GameView gameView = getParentGameView();
		if (gameView != null) {
			ConfirmView confirmView = AlertHelper.showConfirm(
					gameView, GameText.getText(R.string.info),
					info, CONFIRM_CANCEL, true, confirmListener);
			confirmView.setTag(goodToCancel);
		}
	}

	/**
	 * The popup returned by showPopup is cast to ConfirmView so that its text size can be set to
	 * 18.
	 */
	public void addGetMoneyInfo(ay goodToGetMoney) {
		if (goodToGetMoney != null) {
			String info = TradeText.getGetMonryInfo(goodToGetMoney);
			GameView gameView = getParentGameView();
			if (gameView != null) {
				ConfirmView confirmView = (ConfirmView) AlertHelper
						.showPopup(gameView, "成功获取", info);
				confirmView.setTextSize(18);
			}
		}
	}

	@Override
	public void render(j canvas) {
		if (tradeGoodInfoView != null) {
			tradeGoodInfoView.render(canvas);
		}
		if (tradeGoodMenuView != null) {
			tradeGoodMenuView.render(canvas);
		}
	}
}
