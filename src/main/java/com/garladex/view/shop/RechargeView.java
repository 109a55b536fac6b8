/*
 * Recharge screen body: a background, a tip area, a line with the accumulated payment, and a
 * PayTabView below. Reward and payment totals are read from the current player in World, first in
 * the constructor and again on every refresh. updateRmbUI then switches the tip area between a
 * reward title with a view button and a plain prompt. Pressing that button sends a browse request
 * and starts the loading indicator.
 */
package com.garladex.view.shop;

import a.a.o.k;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.network.MsgSender;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.world.World;

public class RechargeView extends BaseView {

	private PayTabView tabView;
	private TextView nbaoText;
	private e payRmbTextView;
	private AbsoluteLayout tipView;
	private ShopImageTitle title;
	/**
	 * Both totals stay 0 until a player exists, because updateRmbValue leaves them unchanged when
	 * myPlayer is null.
	 */
	private int rewardRmb = 0;
	private int payRmb = 0;
	/**
	 * Serves both as the reward button's id and as the switch case in infoClickListener, so the
	 * two must stay equal.
	 */
	private static final byte SHOW_PAY_REWARD = 1;
	
	public RechargeView(Context context, GameView gameView) {
		super(context, BaseViewStyle.FULL);
		// Totals are read before initUI so the title image and the payment text are built with the
		// player's numbers.
		updateRmbValue();
		initUI(context, gameView);		
	}

	private String getPayRmbInfo(int payRmb) {
		String info = "当前累积："+payRmb+"元";
		return info;
	}

	private void initTipView() {
		tipView = new AbsoluteLayout(getContext());
		// The title picks its image from rewardRmb; an amount outside ShopImageTitle's list shows
		// its last image.
		title = new ShopImageTitle(getContext(), "累计", "有奖励", rewardRmb);
		
		GameViewHelper.addTextViewTo(tipView, Color.BLACK, 22, "点击查看", 3, 100, 40, 57+26, 60);
		ButtonHelper.addImageButtonTo(tipView, infoClickListener, SHOW_PAY_REWARD, R.drawable.btn_normal, R.drawable.btn_press, 60, 60, 175, 48);
		tipView.addView(title, k.a(400, 160, 40, 15));
		// tipView is added to this view on every call, so updateRmbUI removes the old one before
		// calling this again.
		addView(tipView, k.a(400, 160, 0, 0));
	}
	
	private void initUI(Context context, GameView gameView) {
		x.addImageViewTo(this, R.drawable.pic_shopbg, 464, 331, 8, 0);
		
		initTipView();
		payRmbTextView = GameViewHelper.addBorderTextViewTo(this, 4, Color.WHITE, Color.BLACK, 22, getPayRmbInfo(payRmb), 3, 200, 40, 10, 210);
		
		//Tab
		tabView = new PayTabView(context, gameView);		
		
		addView(tabView, k.a(480, 400, 0, 245));		
	}
	
	private void updateNBAO() {
	}

	/**
	 * With a zero reward the tip area is emptied, which also drops the reward button and title,
	 * and is replaced by a text prompt; once the reward is above zero again the tip area is built
	 * anew.
	 */
	private void updateRmbUI() {
		String info = getPayRmbInfo(payRmb);
		if (payRmbTextView != null) {
			payRmbTextView.a(info);
		}
		
		if (rewardRmb == 0) {
			tipView.removeAllViews();
			GameViewHelper.addTextViewTo(tipView, Color.BLACK, 22, "尽情挑选你心仪的东西吧~", 400, 150, 40, 40);
		}
		else {
			if (title != null) {
				// A title with no parent means the zero-reward branch cleared the tip area
				// earlier, so the whole area is rebuilt instead of only swapping the image.
				if (title.getParent() == null) {
					removeView(tipView);
					initTipView();
				} else {
					title.updateMoney(rewardRmb);
				}
			}
		}
	}
	
	private void updateRmbValue () {
		CPlayer player = World.instance().myPlayer;
		if (player != null) {
			rewardRmb = player.getRewardRmb();
			payRmb = player.getPayRmb();
		}
		
	}
	
	@Override
	public void refresh() {
		if (tabView != null) {
			// The tab list is updated before the totals are reread and the labels redrawn.
			tabView.updateList();
		}
		
		updateRmbValue();
		updateRmbUI();
	}

	private OnClickListener infoClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			GameSound.instance().play(2);
			switch (id) {
			case SHOW_PAY_REWARD:
				showPayReward();
				break;
			default:
				break;
			}
		}
	};
	
	public void showPayReward() {
		MsgSender.sendBrowsePayReward();
		// The request and the loading indicator start together; this view does not stop the
		// indicator.
		GameViewHelper.startLoading();
	}

}
