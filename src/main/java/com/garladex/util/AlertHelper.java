/*
 * Builds and shows the game's dialogs and toasts on a GameView. The confirm and popup overloads
 * fill in defaults and pass down to one full method each. That method checks its arguments,
 * creates a ConfirmView, attaches a listener and adds the view as a popup. Plain popups share one
 * listener whose OK press calls clickBack. The recharge confirm sends a pay info request and opens
 * the recharge shop on OK, and showToast drops a message equal to the previous one if it comes
 * within the 500 ms cooldown.
 */
package com.garladex.util;

import a.a.d.d;
import a.a.o.Guard;
import a.a.o.Metrics;
import a.a.o.Text;

import android.view.View;

import com.garladex.main.GameView;
import com.garladex.network.MsgSender;
import com.garladex.text.GameText;
import com.garladex.view.shop.RechargeShopFullView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

public class AlertHelper {
	
	/**
	 * Shared by the popups from showPopup: OK on such a popup calls clickBack on that same
	 * ConfirmView, so no caller listener is involved.
	 */
	private static ConfirmViewListener popupBackListener = new ConfirmViewListener() 
	{
		@Override
		public final void onConfirmOKClick(ConfirmView confirmView) {
			confirmView.clickBack();
		}
	};
	
	/**
	 * Last toast shown, and the time in milliseconds until which the same text is suppressed; -1
	 * means no toast has been shown yet.
	 */
	private static String lastToastMsg = "";
	private static long toastCooldownTs = -1L;
	private static final int TOAST_COOLDOWN = 500;
	
	/**
	 * The prompt is the money type name, then 不足! and 充值? coloured with the light keyword colour,
	 * joined with plain text.
	 */
	private static String getRechargeConfirmText(short moneyType)
	{
		return "您的"
			+GameText.getMoneyTypeText(moneyType)
			+Text.colorText("不足!", GameStyle.COLOR_KEYWORD_LIGHT)
			+"是否"
			+Text.colorText("充值?", GameStyle.COLOR_KEYWORD_LIGHT);
	}

	/**
	 * Null or empty counts as a repeat. Otherwise a message equal to the last one, arriving before
	 * the cooldown ends, is a repeat and leaves the state untouched; anything else is recorded
	 * with a fresh cooldown. Example: "A" at 1000 ms sets the limit to 1500, "A" at 1200 is
	 * dropped without extending it, "A" at 1600 passes and moves it to 2100, and "B" at 1200
	 * passes and becomes the new last message.
	 */
	private static boolean isRepeatingMsg(String msg)
	{
		boolean isRepeat;
		if(msg == null || msg.length() == 0)
		{
			isRepeat = true;
		}
		else
		{
			long ts = System.currentTimeMillis();
			if(msg.equals(lastToastMsg) && ts < toastCooldownTs)
			{
				isRepeat = true;
			}
			else
			{
				isRepeat = false;
				lastToastMsg = msg;
				toastCooldownTs = ts+TOAST_COOLDOWN;
			}
		}
		return isRepeat;
	}
	
	/**
	 * 显示确认框.
	 */
	public static ConfirmView showConfirm(GameView view, String title, String info, int okText, ConfirmViewListener listener)
	{
		// Defaults to no back button; the close button default comes from the next overload.
		return showConfirm(view, title, info, okText, false, listener);
	}
	
	public static ConfirmView showConfirm(GameView view, String title, String info, int okText, boolean hasBack, ConfirmViewListener listener)
	{
		return showConfirm(view, title, info, okText, hasBack, true, listener);
	}
	
	/**
	 * A null view, title or info is reported through Guard.fail and yields null with nothing
	 * shown; the listener may be null and is set on the dialog as given.
	 */
	public static ConfirmView showConfirm(GameView view, String title, String info, int okText, boolean hasBack, boolean hasClose, ConfirmViewListener listener)
	{
		ConfirmView cv = null;
		if(view == null) Guard.fail();
		else if(title == null) Guard.fail();
		else if(info == null) Guard.fail();
		else{
			cv = new ConfirmView(d.i_2, okText, title, info, PopupStyle.SMALL, hasBack, hasClose);
			cv.setConfirmViewListener(listener);
			view.addPopupView(cv);
		}
		return cv;
	}
	
	public static ConfirmView showForbidCancelConfirm(GameView view, String title, String info, int okText, ConfirmViewListener listener)
	{
		// Builds the dialog with back and close both off, then also hides the close button view.
		// view, title and info must be non-null here, because the result is used before returning.
		ConfirmView cv = showConfirm(view, title, info, okText, false, false, listener);
		cv.setCloseButtonVisibility(View.GONE);
		return cv;
	}
	
	/** 显示提示框 */
	public static PopupView showPopup(GameView view, String info)
	{
		return showPopup(view, GameText.getText(2131034233), info);
	}
	
	public static PopupView showPopup(GameView view, String title, String info)
	{
		return showPopup(view, title, info, PopupStyle.SMALL);
	}
	
	public static PopupView showPopup(GameView view, String title, String info, PopupStyle style)
	{
		return showPopup(view, title, info, style, true);
	}
	
	public static PopupView showPopup(GameView view, String title, String info, PopupStyle style, boolean hasCloseBtn)
	{
		ConfirmView cv = null;
		if(view == null) Guard.fail();
		else if(title == null) Guard.fail();
		else if(info == null) Guard.fail();
		else{
			// OK text 0 and no back button; the style and the close flag come from the caller.
			cv = new ConfirmView(d.i_2, 0, title, info, style, false, hasCloseBtn);
			cv.setConfirmViewListener(popupBackListener);
			view.addPopupView(cv);
		}
		return cv;
	}
	
	/** 显示充值确认框. */
	public static ConfirmView showRechargeConfirm(final GameView parentView)
	{
		// Passes -1 as the money type into the prompt text.
		return showRechargeConfirm(parentView,(short) -1);
	}
	
	/**
	 * parentView must be non-null: unlike showConfirm, there is no argument check. The dialog uses
	 * the four-argument ConfirmView constructor, with OK text -1 and the title 提示.
	 */
	public static ConfirmView showRechargeConfirm(final GameView parentView,short moneyType)
	{
		String confirmText = getRechargeConfirmText(moneyType);
		ConfirmView cv = new ConfirmView(d.i_2, -1, "提示", confirmText);
		cv.setConfirmViewListener(new ConfirmViewListener() {
			@Override
			public final void onConfirmOKClick(ConfirmView confirmView)
			{
				// 发送请求
				boolean sendOk = MsgSender.sendGetPayInfo();
				// Loading starts only when the request was sent, but the recharge view below opens
				// either way.
				if (sendOk) {
					GameViewHelper.startLoading();
				}
				
				// 显示充值窗口
				RechargeShopFullView rsv = new RechargeShopFullView(d.i_2);
				rsv.refresh();
				// on the stage's view, where the pay replies look for it (GameView.updateViewCommon)
				d.b().f().addView(rsv);
			}});
		parentView.addPopupView(cv);
		return cv;
	}
	
	public static void showToast(String msg)
	{
		if(msg != null && msg.length() != 0 && !isRepeatingMsg(msg))
		{
			// Null and empty messages are rejected here before isRepeatingMsg is called, so they
			// never touch the cooldown state; the second argument is a quarter of Metrics.unit.
			GameViewHelper.showToast(msg, Metrics.unit/4);
		}
	}

}
