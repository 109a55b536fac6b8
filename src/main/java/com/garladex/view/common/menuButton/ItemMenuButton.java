/*
 * Menu button for an Item, shown with an ItemIconView and two text lines. The second line depends
 * on the ItemMenuType fixed at construction: GEM shows the item's first power and its value, and
 * every other type shows item type plus requirement text. setObject accepts either an Item or an
 * av reference resolved through CGameData.
 */
package com.garladex.view.common.menuButton;

import a.a.d.d;

import android.content.Context;

import com.garladex.data.CGameData;
import com.garladex.text.GameText;
import com.garladex.text.ItemInfoText;
import com.garladex.view.common.ItemIconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.Item;
import empire.common.data.av;

public class ItemMenuButton extends MenuButton {
	private Item item;
	private ItemMenuType itemMenuType;

	public ItemMenuButton(Context context, MenuSize size, ItemMenuType itemMenuType) {
		super(context, size, true, true);
		this.itemMenuType = itemMenuType;
	}

	private String getGemSubInfo(Item item) {
		String str = GameText.getPowerInfo((byte) 8, item.power1, item.powerValue1);
		return str;
	}

	protected String getDefaultSubInfo(Item item) {
		StringBuffer subInfo = new StringBuffer().append(ItemInfoText.getItemType(item.type)).append(" ")
				.append(ItemInfoText.getItemReqText(item));
		return subInfo.toString();
	}

	private void initIcon(Item item) {
		ItemIconView itemIcon = new ItemIconView(d.i_2);
		itemIcon.setItem(item);
		setIconView(itemIcon);
	}

	private void initText(Item item) {
		if (item != null) {
			setLine1LeftTextFull(item.name);
			setLine2LeftTextFull(getLine2Info(item));
			setLine2Size(16);
		}
	}

	public Item getItem() {
		return item;
	}

	public String getLine2Info(Item item) {
		// A null item gives the literal "NULL".
		return item == null ? "NULL" : ItemMenuType.GEM == itemMenuType ? getGemSubInfo(item) : getDefaultSubInfo(item);
	}

	/**
	 * Stores the item even when null; only a non-null item rebuilds icon and text, so clearing
	 * leaves the previous display in place.
	 */
	public void setItem(Item item) {
		this.item = item;

		if (item != null) {
			initIcon(item);
			initText(item);
		}
	}

	@Override
	public void setObject(Object obj) {
		// Any other object, including null, ends up as setItem(null); for an av, whatever getItem
		// returns is passed on as is.
		Item item = null;
		if (obj instanceof Item) {
			item = (Item) obj;
		} else if (obj instanceof av) {
			av itemRef = (av) obj;
			CGameData gameData = CGameData.instance();
			item = gameData.getItem(itemRef.itemId);
		}
		setItem(item);
	}

	public enum ItemMenuType {
		NORMAL, SHOP, TRADE_HOUSE, GEM
	}
}
