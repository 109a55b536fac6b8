/*
 * Shows one shop's goods as a full-size info-and-menu view with a filter button that narrows the
 * list by item class. The constructor stores the shop id and then builds the UI, and initUI,
 * refresh and the filter listener all fetch the current list from ShopMgr by that id. Filter
 * choices are rebuilt from the shop list on every menu refresh. Picking a filter runs the
 * listener, which returns either the full list or only the entries whose item class matches.
 */
package com.garladex.view.shop;

import a.a.o.o;

import android.content.Context;

import com.garladex.data.CGameData;
import com.garladex.data.ShopMgr;
import com.garladex.text.GameText;
import com.garladex.util.ResUtil;
import com.garladex.view.common.menuButton.ItemMenuButton;
import com.garladex.view.data.FilterData;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView;
import com.garladex.widget.MenuButton;

import empire.common.data.Item;
import empire.common.data.at;
import empire.common.data.av;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseShopView extends BaseInfoMenuView {
	/**
	 * Reads shopId when it is called, not when it is created, so it sees the value the constructor
	 * sets afterwards.
	 */
	private BaseInfoMenuView.FilterListener filterListener;
	protected ShopItemInfoView itemInfoView;
	protected ShopItemMenuView itemMenuView;
	protected int shopId;

	public BaseShopView(Context context, int shopId) {
		super(context, BaseView.BaseViewStyle.FULL);
		this.filterListener = new BaseInfoMenuView.FilterListener() {
			@Override
			public List getFilterObjectList(Object filterTag) {
				List<av> shopList = ShopMgr.instance().getShopList(BaseShopView.this.shopId);
				List<av> filterList = shopList;
				List<av> matchedList = new ArrayList<av>();
				// A null or non-Byte tag falls through to the unfiltered shop list, the same
				// result as class 0.
				if (filterTag == null) {
					o.a();
				} else if (!(filterTag instanceof Byte)) {
					o.a();
				} else {
					byte filterClass = ((Byte) filterTag).byteValue();
					// class 0 means no filter: the whole shop list is returned
					if (filterClass == 0) {
						o.a();
					} else {
						final Iterator<av> it = shopList.iterator();
						while (it.hasNext()) {
							final av shopItem = it.next();
							if (shopItem != null) {
								// Entries whose item CGameData does not know are left out of a
								// filtered result.
								final Item item = CGameData.instance().getItem(shopItem.a);
								if (item != null && item.getItemClass() == filterClass) {
									matchedList.add(shopItem);
								}
							}
						}
						filterList = matchedList;
					}
				}
				return filterList;
			}
		};
		this.shopId = shopId;
		// Must follow the shopId assignment because initUI and initFilterData look up the shop by
		// it.
		this.initUI(context);
	}

	private ArrayList createFilterData(final List<Byte> shopItemTypelist) {
		final ArrayList<FilterData> filterDataList = new ArrayList<FilterData>();
		final Iterator<Byte> it = shopItemTypelist.iterator();
		while (it.hasNext()) {
			final byte type = it.next();
			filterDataList.add(new FilterData(GameText.getText(this.getSearchTextID(type)), Byte.valueOf(type), this.getSearchIconID(type)));
		}
		return filterDataList;
	}

	private int getSearchIconID(final byte type) {
		return ResUtil.getIconByItemClass(type);
	}

	/**
	 * Maps an item class to the text id shown on its filter entry; classes 0 to 6 each have their
	 * own text and any other class gets the default.
	 */
	private int getSearchTextID(final byte type) {
		int textId = 0;
		switch (type) {
			case 6: {
				textId = 2131035051;
				break;
			}
			case 2: {
				textId = 2131035049;
				break;
			}
			case 1: {
				textId = 2131035048;
				break;
			}
			case 3: {
				textId = 2131035050;
				break;
			}
			case 5: {
				textId = 2131035044;
				break;
			}
			case 4: {
				textId = 2131035043;
				break;
			}
			case 0: {
				textId = 2131035053;
				break;
			}
			default: {
				textId = 2131035052;
				break;
			}
		}
		return textId;
	}

	/**
	 * Builds the filter choices: class 0 first, then each item class in shop-list order without
	 * duplicates. Example: items of classes 2, 5, 2 give [0, 2, 5]. A null list is replaced with
	 * an empty one, so only the class 0 entry is made.
	 */
	private ArrayList initFilterData() {
		final List<Byte> shopItemTypeList = new ArrayList<Byte>();
		List<av> shopList = ShopMgr.instance().getShopList(this.shopId);
		if (shopList == null) {
			shopList = new at();
		}
		shopItemTypeList.add(Byte.valueOf((byte)0));
		final Iterator<av> it = shopList.iterator();
		while (it.hasNext()) {
			final av shopItem = it.next();
			if (shopItem == null) {
				continue;
			}
			String msg = "initFilterData shopId=" + shopItem.a;
			o.a();
			int type = CGameData.instance().getItem(shopItem.a).getItemClass();
			msg = "initFilterData type=" + type;
			o.a();
			if (shopItemTypeList.contains((byte)type)) {
				continue;
			}
			shopItemTypeList.add((byte)type);
		}
		return this.createFilterData(shopItemTypeList);
	}

	public void initUI(final Context context) {
		this.itemInfoView = new ShopItemInfoView(context, this.shopId);
		this.addInfoView(this.itemInfoView);
		this.addFilterButton(GameText.getText(2131035099), this.initFilterData(), this.filterListener);
		final at shopItemList = ShopMgr.instance().getShopList(this.shopId);
		this.itemMenuView = new ShopItemMenuView(context, shopItemList, MenuButton.MenuSize.FULLSCREEN_HALF, ItemMenuButton.ItemMenuType.SHOP);
		this.itemMenuView.setSelectedIndex(-1);
		this.addMenuView(this.itemMenuView);
		// Starts with no item shown, matching the -1 selection set on the menu above.
		this.itemInfoView.setItem(null);
		this.itemInfoView.refreshByObject(null);
	}

	@Override
	public void refresh() {
		final List list = ShopMgr.instance().getShopList(this.shopId);
		this.refreshMenuView(list, true);
		// Leaves no entry selected after each refresh, as initUI does.
		this.itemMenuView.setSelectedIndex(-1);
	}

	@Override
	public void refreshMenuView(final List list, final boolean b) {
		// Filter choices are rebuilt first so they come from the same shop list the menu is about
		// to show.
		this.refreshFilterButton(this.initFilterData());
		super.refreshMenuView(list, b);
	}
}
