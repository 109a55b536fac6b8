/*
 * Draws one tile of the login reward sequence. The tile shows the reward item's icon with its
 * count, a 1-based index label and a claimed mark, and can also show a rotating highlight or a
 * background behind them. The flags passed to the constructor choose the grey tint and the index
 * colour once, at build time. Later, gotRewardSuccess sets hasGot, stops the highlight and plays
 * the claimed mark's show animation.
 */
package com.garladex.view.reward.login;

import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.x;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.R;
import com.garladex.data.CGameData;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.ItemIconView;

import empire.common.data.Item;

public class LoginRewardIconView extends AbsoluteLayout {

	private static final int INDEX_COLOR = GameStyle.COLOR_ITEM_IMPROVE;
	private static final int INDEX_COLOR_TODAY = GameStyle.COLOR_NAME;
	private static final int INDEX_COLOR_LAST = 0xff888888;

	private static final int RES_GOT = R.drawable.game_right;

	private static final int GOT_ICON_SIZE = 54;
	public static final int VIEW_WIDTH = 90;
	/**
	 * Tiles are square; addToParent and the two background layers all use these sizes.
	 */
	public static final int VIEW_HEIGHT = VIEW_WIDTH;

	private ImageView rotateImage = null;
	private Animation rotateAni = null;

	private int index;
	private int itemID;
	private int itemCount;
	private boolean hasGot;
	private boolean isToday;
	
	private ImageView gotImageView;

	public LoginRewardIconView(Context context, int index, int itemId, int itemCount, boolean hasGot, boolean isToday) {
		super(context);

		this.index = index;
		this.itemID = itemId;
		this.itemCount = itemCount;
		this.hasGot = hasGot;
		this.isToday = isToday;

		initUI();
	}

	private void initUI() {
		
		addItemIcon();
		addHasGotSign();
		addIndex();
	}

	private void addItemIcon() {
		ItemIconView view = new ItemIconView(getContext(), true);
		// the size of icon bg
		view.setIconWidth(58);
		view.setIconHeight(58);
		
		Item item = CGameData.instance().getItem(itemID);
		// An unknown item id leaves the tile without an icon, because the view is never added.
		if (item == null) {
			return;
		}
		view.setItem(item);
		
		// A count of 1 or less shows no number, so only a stack such as 3 displays one.
		if (itemCount > 1) {
			view.setNumber(itemCount);
		}
		addView(view, k.a(58, 58, 16, 16));
		
		// Claimed tiles are greyed unless they are today's; today's tile keeps full colour even
		// after claiming.
		if (hasGot && !isToday) {
			view.setGrayFilter(true);
			view.setBGGrayFilter(true);
		}
	}

	private void addHasGotSign() {
		if (hasGot) {
			AbsoluteLayout.LayoutParams lp = k.a(GOT_ICON_SIZE, GOT_ICON_SIZE, 
					36, 36, m.CENTER, n.AUTO);
			gotImageView = GameViewHelper.addImageViewTo(this, RES_GOT, lp);
			if (!isToday) {
				gotImageView.setColorFilter(x.getGrayscaleFilter());
			}
		}
	}

	public void gotRewardSuccess() {
		// hasGot must be set before startGotAni runs, because addHasGotSign creates the mark only
		// when hasGot is true.
		this.hasGot = true;
		stopRotateAni();
		startGotAni();
	}

	private void addIndex() {
		// Today's colour wins over the claimed colour: hasGot=true with isToday=true gives
		// INDEX_COLOR_TODAY. The label is index+1, so index 0 shows "1".
		int color = INDEX_COLOR;
		if (hasGot) {
			color = INDEX_COLOR_LAST;
		}
		if (isToday) {
			color = INDEX_COLOR_TODAY;
		}
		GameViewHelper.addBorderTextViewTo(this, 4, GameStyle.COLOR_TEXT_VIEW, color, 24, "" + (index + 1), Gravity.CENTER, 30, 30, 0, 0);
	}

	public void addToParent(AbsoluteLayout parent, int x, int y) {
		if (parent == null) {
			return;
		}

		parent.addView(this, k.a(VIEW_WIDTH, VIEW_HEIGHT, x, y));
	}

	/**
	 * notice that after add it to view tree still need start ani
	 */
	public void startRotateAni() {
		// The highlight image is created once and inserted at child position 0 so it draws beneath
		// the icon; later calls only attach a fresh animation.
		if (this.rotateImage == null) {

			ImageView rotateImage2 = new ImageView(getContext());
			this.rotateImage = rotateImage2;

			rotateImage2.setBackgroundResource(R.drawable.login_reward_selected_circle);
			rotateImage2.getBackground().setAlpha(200);
			rotateImage2.setScaleType(ImageView.ScaleType.CENTER);
			rotateImage2.getBackground().setColorFilter(0, PorterDuff.Mode.LIGHTEN);

			AbsoluteLayout.LayoutParams lp = k.a(LoginRewardIconView.VIEW_WIDTH, LoginRewardIconView.VIEW_HEIGHT, 0, 0, m.CENTER, n.AUTO);
			addView(rotateImage2, 0, lp);
		}

		this.rotateAni = createRotateImageAni();
		this.rotateImage.setAnimation(rotateAni);
	}

	private static Animation createRotateImageAni() {
		// Swings from 0 to 30 degrees about the tile centre over 300 ms; a repeat count of -1
		// repeats without end.
		RotateAnimation rotate = new RotateAnimation(0, 30, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(300);
		rotate.setRepeatCount(-1);
		return rotate;
	}

	public void addTodaySign() {
		ImageView image = new ImageView(getContext());
		image.setBackgroundResource(R.drawable.username_bg);

		// Inserted at position 0, behind the icon; each call adds another copy.
		addView(image, 0, k.a(VIEW_WIDTH, VIEW_HEIGHT, 0, 0, m.CENTER, n.AUTO));
	}

	public void stopRotateAni() {
		if (this.rotateImage != null) {
			// Does nothing if the highlight was never created.
			this.rotateImage.clearAnimation();
		}
	}

	// /////////////////////////////////////////
	// ////////// anim ///////////////////
	// /////////////////////////////////////////

	public void startGotAni() {
		// Creates the mark here for tiles that were built as unclaimed; it gets the grey filter
		// only when isToday is false.
		if (this.gotImageView == null) {
			addHasGotSign();
		}
		AnimationSet showAnimation = GameViewHelper.getShowAnimation(400);
		this.gotImageView.setAnimation(showAnimation);
	}

}
