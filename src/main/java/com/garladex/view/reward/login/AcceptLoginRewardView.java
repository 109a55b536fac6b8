/*
 * Reward popup variant for claiming the login reward: it adds a mid title above the reward list
 * and a single button that sends the get-login-reward message.
 */
package com.garladex.view.reward.login;

import a.a.p.e;
import a.a.p.o;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.network.MsgSender;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.reward.BaseRewardPopupView;

public class AcceptLoginRewardView extends BaseRewardPopupView {

	private e titleText;

	public AcceptLoginRewardView(Context context) {
		super(context, GameText.getText(R.string.reward_login_view_title));

		// titleText is assigned only here, so this call must come before setMidTitle, which would
		// otherwise dereference null.
		addMidTitle();

		setMidTitle(GameText.getText(R.string.reward_login_view_cur_rewards));
		setTip(GameText.getText(R.string.reward_login_tip));
	}

	private void addMidTitle() {
		titleText = GameViewHelper.addBorderTextViewTo(this, 2, 0xff000000, 0xffffffff, 22, GameText.getText(R.string.reward_login_view_cur_rewards), Gravity.CENTER, 270, 35, 106, 357);
	}

	public void setMidTitle(String title) {
		titleText.a(title);
	}

	private View.OnClickListener createListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				a.a.o.o.a();
				GameSound.instance().play(2);
				// Sends the request, then closes this popup and starts the loading display.
				MsgSender.sendGetLoginReward();

				clickBack();
				GameViewHelper.startLoading();

			}
		};
	}

	/**
	 * Called from the superclass constructor before titleText is assigned, so it only builds the
	 * button and its listener.
	 */
	@Override
	public o createButton() {
		return ButtonHelper.addTextImageNormalButtonTo(this, 
				createListener(), GET_LOGIN_REWARD, GameText.getText(R.string.reward_login_view_get_reward_btn), 146, 59, 165, 640);
	}
}
