/*
 * Shows a popup that lists reward items, with a tip line and a bottom button, and opens or closes
 * a detail panel for the item the player taps. The constructor builds the layout through initUI
 * and connects the list's selection callback to toggleItemDetailView. itemDetailView and lastItem
 * together track which item's detail is open. Subclasses supply the bottom button by overriding
 * createButton, which runs during this class's constructor.
 */
package com.garladex.view.reward;

import a.a.d.d;
import a.a.o.k;
import a.a.o.x;
import a.a.p.e;
import a.a.p.o;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.ItemInfoView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.view.reward.RewardItemView.RewardItemViewListener;

import empire.common.data.Item;

import java.util.List;

public class BaseRewardPopupView extends PopupView {

	public static final byte GET_LOGIN_REWARD = 1;
	public static final byte CLOSE_VIEW = 2;

	protected TextView tipText;
	protected o okButton;

	protected RewardItemView rewardItemView;

	private e titleText;

	/**
	 * Created on the first selection and reused afterwards; null whenever no detail panel is
	 * shown.
	 */
	private ItemInfoView itemDetailView = null;
	private static final int REWARD_DETAIL_Y = 150;
	/**
	 * The item whose detail is open, compared by reference to spot a repeated tap; null when the
	 * panel is closed.
	 */
	private Item lastItem = null;

	// ///////////////////////////////////////////////////
	// /////////////// constructor///////////////////////
	// ///////////////////////////////////////////////////

	public BaseRewardPopupView(Context context, String name) {
		super(context, name, PopupStyle.BIG);
		initUI();
	}

	// ///////////////////////////////////////////////////
	// ///////////////init UI /////////////////////////
	// ///////////////////////////////////////////////////

	private void addBG(AbsoluteLayout parentView) {
		// out frame
		GameViewHelper.addImageViewTo(parentView, R.drawable.frame_3,
				getContentDesignWidth(), getContentDesignHeight() / 2,
				Gravity.TOP, 125);
	}

	private void addTips(AbsoluteLayout parentView, String show) {
		AbsoluteLayout.LayoutParams lp = k.a(238, 70, 60, 148);
		tipText = x.addTextViewTo(parentView,
				GameStyle.COLOR_TEXT_VIEW, 22, show, lp);
		tipText.setGravity(Gravity.CENTER);
	}

	/**
	 * Runs inside the superclass constructor, so a createButton override executes before the
	 * subclass's field initialisers and constructor body and must not rely on them.
	 */
	private void initUI() {
		// background
		addBG(this);

		// add tips
		addTips(this, GameText.getText(R.string.reward_login_tip));

		// add reward item detail view
		rewardItemView = new RewardItemView(getContext());
		RewardItemViewListener ll = getRewardItemListener();
		rewardItemView.setListener(ll);
		addView(rewardItemView, k.a(383, 238, Gravity.TOP, 392));

		// add line.
		GameViewHelper.addImageViewTo(this, R.drawable.popup_line, 407, 83,
				38, 355);

		// /// bottom

		okButton = createButton();

		removeMoneyBar();
	}

	/**
	 * This version adds no button and returns null; subclasses override it to add their own
	 * button, and the result is kept in okButton.
	 */
	public o createButton() {
		return null;
	}

	private RewardItemViewListener getRewardItemListener() {
		RewardItemViewListener ll = new RewardItemViewListener() {

			@Override
			public void itemSelected(RewardItemView view, Item item) {
				// A selection with no item is ignored, so the detail panel stays as it is.
				if (item == null) {
					return;
				}
				toggleItemDetailView(item);
			}
		};
		return ll;
	}

	// ///////////////////////////////////////////////////
	// ////// Method //////////////////////////////
	// ///////////////////////////////////////////////////

	public void showItemInfo(Item item) {

	}

	public void setTip(String s) {
		tipText.setText(s);
	}



	public void closeItemDetailView() {
		if (this.itemDetailView != null) {
			this.removeView(this.itemDetailView);
		}
		this.itemDetailView = null;
		this.lastItem = null;
	}

	public void toggleItemDetailView(Item item) {
		// Example: tapping A opens the panel with A; tapping B reuses the same panel for B;
		// tapping B again closes it and clears lastItem, so a fourth tap on B opens it afresh.
		if (item == this.lastItem) { // the same item was selected again
			closeItemDetailView();
		} else {
			// The panel is built only once; later selections of a different item only swap the
			// item it shows.
			if (this.itemDetailView == null) {
				ItemInfoView view = new ItemInfoView(d.i_2);

				this.addView(view, view.getLayoutParams(REWARD_DETAIL_Y));

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						a.a.o.o.a();
						closeItemDetailView();
					}
				});
				this.itemDetailView = view;
			}
			this.itemDetailView.setItem(item);
			this.lastItem = item;
		}
	}

	public void updateItemByList(List<Item> rewardItems) {
		this.rewardItemView.updateItemByList(rewardItems);
		// Closes the panel so it does not keep showing an item from the replaced list.
		closeItemDetailView();
	}

}
