/*
 * Shows one item of type al in a small popup, with an ItemInfoView in the top 150 pixels and a
 * count row plus a button below it. refreshByObject loads the item, hides the item view for
 * anything that is not an al, shows the count row only when item.c() is true, and remembers the
 * item in playerItem. The key listener and refreshByObject keep the typed count from exceeding
 * playerItem.c, and getItemCount hands it back as a byte to the caller, whose clickListener
 * receives the button with id 1.
 */
package com.garladex.view.mail;

import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.ItemInfoView;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;

import empire.common.data.al;
import empire.common.g.f;

public class AttachmentInfoView extends InfoView {

	private ItemInfoView itemInfoView;
	EditText countEditView;
	private View.OnClickListener clickListener;
	private TextView countText;
	al playerItem;

	public AttachmentInfoView(Context context,
			View.OnClickListener clickListener) {
		super(context, InfoViewStyle.POPUP_SMALL);
		this.clickListener = clickListener;

		// h is the height left under the item area; a viewHeight of 400 would give 250.
		int h = viewHeight - 150;

		addItemInfoView(150);
		addSelectView(150, h);
	}

	private void addItemInfoView(int h) {

		int itemw = 384;
		int itemh = h;

		// Centers the 384-wide item view: a viewWidth of 424 gives x = 20.
		int x = (viewWidth - itemw) / 2;
		int y = 5;

		itemInfoView = new ItemInfoView(getContext(), itemw, itemh, false);
		itemInfoView.setPriceVisible(false);

		lp = k.a(itemw, itemh, x, y);
		addView(itemInfoView, lp);
	}

	private void addSelectView(int startH, int h) {
		int btnW = 114;
		int btnH = 62;
		int spBtnPic = 20;
		int btnName = 2131034332;
		int spPic = 20;

		int posX = viewWidth - btnW - spBtnPic;
		// Puts the button 20 pixels from the right edge and centers it in the lower band: startH
		// 150 and h 250 give y = 150 + (250 - 62) / 2 = 244.
		int y = startH + ((h - btnH) / 2);

		countText = GameViewHelper.addTextViewTo(this, Color.WHITE, 22, GameText.getText(2131034593), 22, y + 13);
		countEditView = GameViewHelper.addEditTextTo(this, 2130838475, true, "", 95, 35, spPic + 50, y + 10);
		countEditView.setText("1");

		x.setTextSize(countEditView, 18f);
		countEditView.setTextColor(Color.WHITE);
		countEditView.setPadding(5, 2, 5, 0);
		countEditView.setOnKeyListener(getKeyListener());
		// DigitsKeyListener(false, true) accepts digits and a decimal point but no sign, and the
		// filter below caps the text at two characters such as "99".
		countEditView.setKeyListener(new DigitsKeyListener(false, true));
		countEditView.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		InputFilter[] filterArray = new InputFilter[1];
		int maxcount = 2;
		filterArray[0] = new InputFilter.LengthFilter(maxcount);
		countEditView.setFilters(filterArray);

		String str = GameText.getText(btnName);
		ButtonHelper.addTextImageNormalButtonTo(this, clickListener, 1,
				str, // 名字
				btnW, btnH, posX, y);
	}

	private View.OnKeyListener getKeyListener() {
		return new View.OnKeyListener() {
			// onKey runs before the field handles the key, for both down and up events, so the
			// clamp to playerItem.c sees the text as it was before this key; returning false lets
			// the key through.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				String edittextString = countEditView.getText().toString();
				int amount = f.a(edittextString, 1);
				if (playerItem != null && playerItem.c < amount) {
					String countString = String.valueOf(playerItem.c);
					countEditView.setText(countString);
				}
				return false;
			}
		};
	}

	private void hideCountView() {
		countText.setVisibility(View.GONE);
		countEditView.setVisibility(View.GONE);
		// Resetting to "1" means getItemCount works on "1" for items whose count row is hidden.
		countEditView.setText("1");

	}

	private void showCountView() {
		countText.setVisibility(View.VISIBLE);
		countEditView.setVisibility(View.VISIBLE);
	}

	public byte getItemCount() {
		// The cast keeps the low 8 bits of f.a's int result, so 200 would become -56.
		return (byte) f.a(countEditView.getText().toString(), 1);
	}

	@Override
	public void refreshByObject(Object obj) {
		al item = null;
		// A null or non-al object hides the item view but leaves playerItem pointing at the
		// previous item.
		if (obj != null && (obj instanceof al)) {
			item = (al) obj;
		}
		if (itemInfoView != null) {
			if (item == null) {
				itemInfoView.setVisibility(View.GONE);
			} else {
				itemInfoView.setPlayerItem(item);
				itemInfoView.setVisibility(View.VISIBLE);
				if (!item.c()) {
					hideCountView();
				} else {
					showCountView();
					if (item.c < f.a(countEditView.getText().toString(), 1)) {
						countEditView.setText(String.valueOf(item.c));
					}
				}
				// playerItem changes only after the count is adjusted; from then on the key
				// listener clamps against this item.
				playerItem = item;
			}
		}
	}

}
