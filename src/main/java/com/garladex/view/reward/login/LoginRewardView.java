/*
 * Standalone login reward popup. It shows a welcome panel with a tip, the reward item list, a
 * title and two buttons given the same placement. The claim button is visible at first, and
 * clicking it calls b.a with a new a_2 instead of closing the popup. updateToBrowseNextReward
 * later shows the close button in its place and sets the browse title. Both buttons share one
 * listener that branches on the clicked view's id.
 */
package com.garladex.view.reward.login;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.k;
import a.a.o.x;
import a.a.p.e;
import a.a.p.o;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.view.reward.RewardItemView;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

import empire.common.data.Item;

import java.util.List;

public class LoginRewardView extends PopupView {

	public static final byte GET_LOGIN_REWARD = 1;
	public static final byte CLOSE_VIEW = 2;

	/**
	 * Both buttons get identical placement arguments, so their visibility decides which one shows.
	 */
	private o closeButton;
	private o browseButton;

	private e titleText;

	private RewardItemView rewardItemView;

	// ///////////////////////////////////////////////////
	// /////////////// constructor///////////////////////
	// ///////////////////////////////////////////////////

	public LoginRewardView(Context context) {
		super(context, GameText.getText(R.string.reward_login_view_title), PopupStyle.BIG);
		initUI();
	}

	// ///////////////////////////////////////////////////
	// ///////////////init UI /////////////////////////
	// ///////////////////////////////////////////////////

	private void addBG(AbsoluteLayout parentView) {
		//out frame
		GameViewHelper.addImageViewTo(parentView, R.drawable.frame_3, getContentDesignWidth(), 270, 0, 0);
	}

	private void addTips(AbsoluteLayout parentView, String show) {
		AbsoluteLayout.LayoutParams lp = k.a(210, 54, 40, 50);
		x.addTextViewTo(parentView, GameStyle.COLOR_TEXT_VIEW, 18, show, lp);
	}

	private void initUI() {

		//中间显示奖励的图标
		rewardItemView = new RewardItemView(getContext());


		// The welcome panel is added before the item list, so the list and the views added after
		// it are drawn above it.
		BaseView mainView = initWelcomViewView();
		addContentView(mainView);

		//中间的显示奖励
		addView(rewardItemView, k.a(383, 238, Gravity.TOP, 392));

		//线
		GameViewHelper.addImageViewTo(this, R.drawable.popup_line, 407, 83, 38, 355);

		//中间的-当前奖励;
		titleText = GameViewHelper.addBorderTextViewTo(this, 2, 0xff000000, 0xffffffff, 22, GameText.getText(R.string.reward_login_view_cur_rewards), Gravity.CENTER, 270, 35, 106, 357);

		

		// /// bottom

		browseButton = ButtonHelper.addTextImageNormalButtonTo(this, 
				createListener(), GET_LOGIN_REWARD, GameText.getText(R.string.reward_login_view_get_reward_btn), 146, 59, 165, 640);
		closeButton = ButtonHelper.addTextImageNormalButtonTo(this, 
				createListener(), CLOSE_VIEW, GameText.getText(R.string.reward_login_view_close), 146, 59, 165, 640);

		// Hidden at first because it shares the claim button's placement.
		closeButton.setVisibility(View.GONE);

		removeMoneyBar();
	}

	private BaseView initWelcomViewView() {
		
		BaseView welcomeView = new BaseView(getContext(), BaseViewStyle.FULL);

		addBG(welcomeView);

		addTips(welcomeView, GameText.getText(R.string.reward_login_tip));

		return welcomeView;
	}

	// ///////////////////////////////////////////////////
	// ////// Method //////////////////////////////
	// ///////////////////////////////////////////////////

	public void addContentView(AbsoluteLayout mainView) {

		// A null panel is ignored, leaving the popup without this content.
		if (mainView == null) {
			return;
		}

		AbsoluteLayout.LayoutParams lp = getContentDisplayLP();
		addView(mainView, lp);
	}

	@Override
	public AbsoluteLayout.LayoutParams getContentDisplayLP() {

		// Places the content at the design x and a fixed y of 125, using the full design width and
		// height.
		int x = getContentDesignX();
		int y = 125;
		return k.a(getContentDesignWidth(), getContentDesignHeight(), x, y);
	}

	public void updateInfo(String data) {
		// Guards against calls made before initUI assigns titleText.
		if (titleText != null) {
			titleText.a(data);
		}
	}

	private View.OnClickListener createListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cases match the ids handed to ButtonHelper for each button, so the two must
				// stay in step; any other id only plays the sound.
				final int id = v.getId();
				GameSound.instance().play(2);
				switch (id) {

				case CLOSE_VIEW:
					clickBack(); // just close the view
					break;
				case GET_LOGIN_REWARD:
					//go browse the Next Rewards;
					b.a(new a_2(212));
					break;

				default:
					break;
				}
			}

			
		};
	}

	/**
	 * Swaps which of the two overlapping buttons is visible and replaces the title.
	 */
	public void updateToBrowseNextReward() {
		a.a.o.o.a();
		closeButton.setVisibility(View.VISIBLE);
		browseButton.setVisibility(View.GONE);

		titleText.a(GameText.getText(R.string.reward_login_view_browse_title));
	}

	/**
	 * Only refreshes the list; this popup has no item detail panel to close.
	 */
	public void updateItemByList(List<Item> rewardItems) {
		this.rewardItemView.updateItemByList(rewardItems);
		
	}


}
