/*
 * Builds a small popup dialog that shows game hints. A name, an icon, a hint message and a how-to
 * line sit in the popup's content panel, with a blinking prompt below the panel. setHint fills
 * these views and fades the dialog in. setNextTip steps through hints from DefeatHintHelper and
 * removes the dialog once none remain. setDefeatedTip builds a separate TipTextView with a close
 * button and a row of hint labels, and it creates that view on demand because the methods it calls
 * all write into it. Taps on the dark backdrop are sent to the popup's back-click listener.
 */
package com.garladex.view.world;

import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.data.DefeatHintHelper;
import com.garladex.data.HintData;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.widget.TipTextView;
import com.garladex.widget.TipTextView.TipTextViewSize;

public class TipDialogView extends PopupView {

	private static final int PANEL_WIDTH = 392;
	private static final int RES_ID_BG = 0;
	private static final int PADDING = 8;

	private int contentW, contentH;

	private static final int HINT_LABEL_W = 100, HINT_LABEL_H = 40;
	private static final int HINT_TEXT_SIZE = 22;
	private static final int HINT_W = 376, HINT_H = 60;
	private static final int HINT_X = 8, HINT_Y = 100;

	private static final int HEADING_W = 376, HEADING_H = 30;
	private static final int HEADING_X = 8, HEADING_Y = 8;
	private static final int HEADING_TEXT_SIZE = 18;

	private static final int HOWTO_W = 376, HOWTO_H = 60;
	private static final int HOWTO_X = 8, HOWTO_Y = 166;
	private static final int HOWTO_TEXT_SIZE = 18;

	private static final int NAME_W = 326, NAME_H = 50;
	private static final int NAME_X = 66, NAME_Y = 44;
	private static final int NAME_TEXT_SIZE = 24;

	private static final int TIP_HEAD_ICON = 0;
	private static final int ICON_W = 50, ICON_H = 50, ICON_X = 10,
			ICON_Y = NAME_Y;

	private static final int BUTTON_W = 120, BUTTON_H = 60, BUTTON_OFFSET = 10;

	private static final int SPACING = 6;

	private AbsoluteLayout contentView;

	private TextView nameText, hintText, howtoText;
	private ImageView iconImage;

	private TipTextView hintTextView;
	private ImageView headImageView;

	public TipDialogView(Context context) {

		super(context, "\u63d0\u793a", PopupStyle.SMALL, false,
				false);

		// addContentPanel runs before initUI because initUI adds its views to contentPanel.
		addContentPanel();
		initUI();

		// Tapping the dark backdrop triggers the same listener as the back action.
		if (blackScreen != null) {
			blackScreen.setOnClickListener(backClickListener);
		}
	}

	private void addHintTextView() {

		TipTextViewSize size = TipTextViewSize.TipTextViewSize1;
		int w = HINT_W, h = HINT_H;

		int gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		// The view sizes itself from w and h and supplies its own layout params through getLP().
		TipTextView tipView = new TipTextView(getContext(), w, h, -2, -4);

		tipView.setGravity(gravity);
		tipView.setTextColor(Color.WHITE);

		addView(tipView, tipView.getLP());
		hintTextView = tipView;

	}

	private void initContinueTip() {
		TextView text = x.addBorderTextViewTo(this, 4, Color.BLACK,
				Color.WHITE, 22, "\u8bf7\u70b9\u51fb\u5c4f\u5e55\u7ee7\u7eed",
				Gravity.CENTER, 300, 50, 90, startY + height + 40);
		GameViewHelper.addBlinkAnimation(text, 500);
	}

	private void initUI() {

		setBackgroundColor(GameStyle.COLOR_DARK_TRANSPARENT);

		String text = GameText.getText(R.string.btn_title_hint);
		x.addTextViewTo(contentPanel, Color.BLACK, HEADING_TEXT_SIZE, text,
				HEADING_W, HEADING_H, HEADING_X, HEADING_Y);

		nameText = x.addTextViewTo(contentPanel, Color.BLACK, NAME_TEXT_SIZE,
				"Name", NAME_W, NAME_H, NAME_X, NAME_Y);
		// Left-aligned so the name reads beside the 50-wide icon at x 10. The name starts at x 66,
		// just past the icon's right edge at 60.
		nameText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		hintText = x.addTextViewTo(contentPanel, Color.BLACK, HINT_TEXT_SIZE,
				"Hint", HINT_W, HINT_H, HINT_X, HINT_Y);

		howtoText = x.addTextViewTo(contentPanel, Color.BLACK,
				HOWTO_TEXT_SIZE, "How to", HOWTO_W, HOWTO_H, HOWTO_X, HOWTO_Y);

		iconImage = x.addImageViewTo(contentPanel, ICON_W, ICON_H, ICON_X,
				ICON_Y);

		initContinueTip();
	}

	/**
	 * Clears the background image's click listener, builds the hint text view and adds a head
	 * image to this dialog.
	 */
	public void TipDialogViewOld(Context context) {

		if (bgImageView != null) {
			bgImageView.setOnClickListener(null);
		}

		addHintTextView();

		headImageView = GameViewHelper.addHeadImage(this, 800,
				85, TIP_HEAD_ICON);

	}

	public void addCloseButton(String tip) {
		int w = BUTTON_W, h = BUTTON_H;
		// The x value 128 equals (HINT_W - BUTTON_W) / 2 = (376 - 120) / 2, so the 120-wide button
		// is centered across the 376-wide hint view. The negative offset lifts it 10 pixels.
		ButtonHelper.addTextImageButtonTo(hintTextView, backClickListener,
				0, ButtonImageType.NORMAL, tip, w, h,
				128, -BUTTON_OFFSET);
	}

	protected void addContentView() {
		// Insets the content area by PADDING on every side. For a width of 392 this gives 392 - 16
		// = 376, the same as the 376-wide text rows.
		contentW = width - 2 * PADDING;
		contentH = height - 2 * PADDING;

		contentView = x.addAbsoluteLayoutTo(this,
				k.a(contentW, contentH, startX + PADDING, startY + PADDING));

	}

	public void addHintButton(String[] tips) {
		// The loop runs over lps but indexes tips, so the layout array built for tips.length must
		// not be longer than tips.
		AbsoluteLayout.LayoutParams[] lps = k.a(tips.length);

		for (int i = 0; i < lps.length; i++) {
			AbsoluteLayout.LayoutParams lp = lps[i];
			String tip = tips[i];
			TextView tv = x.addTextViewTo(hintTextView,
					GameStyle.COLOR_KEYWORD, 24.0f, tip, lp);
			tv.setGravity(Gravity.CENTER);
		}
	}

	public void setDefeatedTip() {
		setBackgroundColor(GameStyle.COLOR_BLACK_150);
		// hintTextView must exist before addCloseButton and setHintText run, because both write
		// into it.
		if (hintTextView == null) {
			addHintTextView();
		}
		addCloseButton("\u77e5\u9053\u4e86");
		setHintText(DefeatHintHelper.getHintMessage());
		addHintButton(DefeatHintHelper.getHintArray());
	}

	public void setFadeInAnimation() {
		x.addAlphaAnimation(this, 0.0f, 1.0f, 1000, 0);
	}

	public void setHint(HintData hint) {
		if (hint != null) {
			x.setHTMLText(nameText, hint.name);
			x.setHTMLText(hintText, hint.message);
			// The how-to message gets a fixed label prefix before it is rendered as HTML.
			String howto = "\u64cd\u4f5c\u8bf4\u660e\uff1a" + hint.howtoMsg;
			x.setHTMLText(howtoText, howto);
			// A null hint is skipped entirely, so the previous content stays on screen.
			iconImage.setImageResource(hint.icon);
			setFadeInAnimation();
		}
	}

	public void setHintText(String tip) {
		hintTextView.setText(tip);
	}

	public void setNextTip() {
		HintData next = DefeatHintHelper.getNextHint();
		// When no hints remain, the dialog removes itself instead of showing an empty page.
		if (next == null) {
			removeFromParent();
		}else{
			setHint(next);
		}
	}

	/**
	 * Gives each of the four content views a distinct test color so their bounds can be seen on
	 * screen.
	 */
	public void showLayout() {

		nameText.setBackgroundColor(getTestUIColor(1));
		hintText.setBackgroundColor(getTestUIColor(2));
		howtoText.setBackgroundColor(getTestUIColor(3));
		iconImage.setBackgroundColor(getTestUIColor(4));

	}
}
