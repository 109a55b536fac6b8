/*
 * Read-only variant of the reward popup: it has the same mid title and item list as the claim
 * view, but its button sends nothing and only closes the popup.
 */
package com.garladex.view.reward.login;

import a.a.p.e;
import a.a.p.o;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.reward.BaseRewardPopupView;

public class BrowseLoginRewardView extends BaseRewardPopupView {

	private e titleText;

	public BrowseLoginRewardView(Context context) {
		super(context, GameText.getText(R.string.reward_login_view_browse_title));

		// Must precede setMidTitle, since titleText stays null until addMidTitle assigns it.
		addMidTitle();

		setMidTitle(GameText.getText(R.string.reward_login_view_browse_title));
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
				GameSound.instance().play(2);
				a.a.o.o.a();
				// Unlike the claim view, no message is sent; the click only plays the sound and
				// closes the popup.
				clickBack();
			}
		};
	}

	/**
	 * Runs during the superclass constructor; the button reuses the GET_LOGIN_REWARD id and gets
	 * the same placement arguments as the claim view's button.
	 */
	@Override
	public o createButton() {
		return ButtonHelper.addTextImageNormalButtonTo(this, 
				createListener(), GET_LOGIN_REWARD, GameText.getText(R.string.reward_login_view_close), 146, 59, 165, 640);
	}
}
