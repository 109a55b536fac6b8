package com.garladex.view.reward;

import a.a.o.k;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.view.common.ItemIconView;

import empire.common.data.Item;

import java.util.List;

/**
 * Grid of reward item icons, 5 by 3 in a 383x238 area. Slots past the end of the list stay
 * empty. A tap on a slot reports its item, or null for an empty slot.
 */
public class RewardItemView extends AbsoluteLayout {

	private static final int COLUMNS = 5, ROWS = 3;
	private static final int ICON_SIZE = 64;
	private static final int GAP_X = 10, GAP_Y = 11;

	private ItemIconView[] slots = new ItemIconView[COLUMNS * ROWS];
	private List<Item> items;
	private RewardItemViewListener listener;

	public RewardItemView(Context context) {
		super(context);
		for (int i = 0; i < slots.length; i++) {
			ItemIconView icon = new ItemIconView(context);
			icon.setNullItem();
			final int index = i;
			icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GameSound.instance().play(2);
					if (listener != null) {
						listener.itemSelected(RewardItemView.this, getItem(index));
					}
				}
			});
			int x = GAP_X + (i % COLUMNS) * (ICON_SIZE + GAP_X);
			int y = GAP_Y + (i / COLUMNS) * (ICON_SIZE + GAP_Y);
			addView(icon, k.a(ICON_SIZE, ICON_SIZE, x, y));
			slots[i] = icon;
		}
	}

	private Item getItem(int index) {
		return (items == null || index >= items.size()) ? null : items.get(index);
	}

	public void setListener(RewardItemViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Items past the fifteenth are not shown.
	 */
	public void updateItemByList(List<Item> items) {
		this.items = items;
		for (int i = 0; i < slots.length; i++) {
			Item item = getItem(i);
			if (item == null) {
				slots[i].setNullItem();
			} else {
				slots[i].setItem(item);
			}
		}
	}

	public interface RewardItemViewListener {
		/**
		 * item is null for an empty slot.
		 */
		void itemSelected(RewardItemView view, Item item);
	}
}
