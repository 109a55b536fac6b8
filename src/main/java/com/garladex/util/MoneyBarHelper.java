/*
 * Attaches MoneyBar widgets to a GameView and refreshes them with the local player's gold, coupon
 * and bond values, either directly or by posting a message to a shared Handler. Every bar added
 * here gets the same static pay listener. initHandler must run before any handler-based refresh,
 * because handler starts out null. The Handler binds to the looper of the thread that creates it,
 * so queued refreshes run on that thread.
 */
package com.garladex.util;

import a.a.o.o;

import android.os.Handler;
import android.os.Message;

import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.widget.MoneyBar;
import com.garladex.widget.MoneyBar.MoneyBarListener;
import com.garladex.world.World;

public class MoneyBarHelper {
	
	public static final int MSG_UPDATE_MONEY_BAR = 3;
	
	public static MoneyBarListener moneyBarListener = new MoneyBarPayListener();
	public static ViewHelperHandler handler = null;
	
	/**
	 * Returns null and adds nothing when gameView is null.
	 */
	public static MoneyBar addMoneyBarTo(GameView gameView) {
		MoneyBar moneyBar = null;
		if (gameView != null) {
			moneyBar = new MoneyBar(gameView.getContext());
			moneyBar.setListener(moneyBarListener);
			gameView.addView(moneyBar, MoneyBar.DEFAULT_LP);
		}
		return moneyBar;
	}
	
	public static void initHandler(){
		handler = new ViewHelperHandler();
	}
	
	/**
	 * The three values are read from player slots 7, 8 and 9 and stay 0 when there is no local
	 * player, so the bar then shows zeros. With usHandler false, the refresh runs on the calling
	 * thread.
	 */
	public static void refreshMoneyBar(MoneyBar moneyBar, boolean usHandler) {
		//刷新钱币显示
		if (moneyBar != null) {
			int gold = 0;
			int coupon = 0;
			int bonds = 0;
			CPlayer myPlayer = World.instance().myPlayer;
			if (myPlayer != null) {
				gold = myPlayer.get(7);
				coupon = myPlayer.get(8);
				bonds = myPlayer.get(9);
			}
			if (!usHandler) {
				moneyBar.refresh(gold, coupon, bonds);
			}else{
				refreshMoneyBarByHandler(moneyBar, gold, coupon, bonds);
			}
		}
	}
	
	public static void refreshMoneyBarByHandler(MoneyBar moneyBar, int gold, int coupon, int bonds) {
		if (moneyBar == null) {
			return;
		}
		// A message is posted only when needRefresh reports a change. The payload is an Object[]
		// of the bar and an int[3] in gold, coupon, bonds order, which ViewHelperHandler unpacks.
		if (moneyBar.needRefresh(gold, coupon, bonds)) {
			Message msg = new Message();
			msg.what = MoneyBarHelper.MSG_UPDATE_MONEY_BAR;
			msg.obj = new Object[]{moneyBar, new int[]{gold, coupon, bonds}};
			handler.sendMessage(msg);
		}
	}

	/**
	 * Applies a queued refresh only when the payload has the expected shape: an Object[] of length
	 * 2 whose first element is a MoneyBar and whose second is an int[]. Any other message code is
	 * ignored.
	 */
	public static class ViewHelperHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MoneyBarHelper.MSG_UPDATE_MONEY_BAR:
				Object obj = msg.obj;
				if (obj != null && obj instanceof Object[]) {
					Object[] objArr = (Object[]) obj;
					if(objArr.length == 2){
						Object objMoneyBar = objArr[0];
						if (objMoneyBar instanceof MoneyBar) {
							MoneyBar moneybar = (MoneyBar) objMoneyBar;
							int[] moneyArray = (int[]) objArr[1];
							if (objArr[1] instanceof int[]) {
								int gold = moneyArray[0];
								int coupon = moneyArray[1];
								int tiros = moneyArray[2];
								if (moneybar != null) {
									moneybar.refresh(gold, coupon, tiros);
								}
							}
						}
					}
				}else{
					o.b();
				}
				break;
			default:
				break;
			}
		}
	}

}
