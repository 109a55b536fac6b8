/*
 * Shows the player's equipment slots, a filterable bag list, a bag-space label, a bag-extend
 * button and one floating item-info panel, all laid out at fixed positions. Picking an item in
 * either the equipment view or the bag menu stores it in selectedPlayerItem and shows the info
 * panel. Buttons on that panel build an a_2 action from the item and hand it to b.a. Later,
 * updateBagStatus takes an UPDATE_ID_* code, shows a toast and uses a RefreshData to choose which
 * parts to redraw while the selection is still set.
 */
package com.garladex.view.player.bag;

import a.a.d.a_2;
import a.a.d.b;
import a.a.j.j;
import a.a.o.Debug;
import a.a.o.LayoutHelper;
import a.a.o.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.common.GameCommon;
import com.garladex.data.CPlayer;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.FilterHelper;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.view.data.FilterData;
import com.garladex.view.player.bag.BagItemInfoView.BagItemInfoListener;
import com.garladex.view.player.bag.EquipSlotView.EquipSlotViewListener;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.FilterButton;
import com.garladex.widget.FilterSelectListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;
import com.garladex.world.UseWorldItemHelper;
import com.garladex.world.World;

import empire.common.data.c;
import empire.common.data.Item;
import empire.common.data.al;

import java.util.ArrayList;

/**
 * The LP_* arrays hold width, height, x, y, the order initEquipView reads and the four-int
 * LayoutHelper.create call uses. The filter, count and extend row sits at y 350, below the
 * 340-high equipment area, and the bag menu starts at y 400.
 */
public class PlayerBagView extends BaseView {
	private static final int INFO_TOP_Y = 5;
	private static final int INFO_BOTTOM_Y = 340;

	public static final int INFO_WIDTH = 454;
	public static final int INFO_HEIGHT = 300;

	/**
	 * Codes passed to updateBagStatus; getToastMsg and getRefreshFlag switch on them.
	 */
	public static final int UPDATE_ID_REPAIR = 11;
	public static final int UPDATE_ID_UNEQUIP = 12;
	public static final int UPDATE_ID_SELL = 13;
	public static final int UPDATE_ID_EQUIP = 14;
	public static final int UPDATE_ID_USE = 15;
	public static final int UPDATE_ID_BIND = 16;
	public static final int UPDATE_ID_EXTEND_BAG = 17;

	public static final int LIST_ID_SELECT_PET_LEARN_SKILL = 0;

	public static final int[] LP_PLAYER_EQUIP = {454, 340, 0, 0};
	public static final int[] LP_FILTER_BTN = {160, 40, 0, 350};
	public static final int[] LP_COUNT_LABEL = {230, 40, 160, 350};
	public static final int[] LP_EXTEND_BTN = {40, 40, 400, 350};
	public static final int[] LP_BAG_MENU = {454, 240, 0, 400};

	// ui
	private EquipSlotView equipView;
	BagMenuView bagMenuView;
	private FilterButton filterButton;
	private TextView countText;
	private BagItemInfoView bagItemInfoView;

	// data
	private al selectedPlayerItem = null;
	/**
	 * Number of units in the last sell request, set by handleSellAction; getSelectedItemPrice
	 * multiplies the unit sell price by it.
	 */
	private int selectedCount = 1;
	private ItemFilterType selectedFilter = ItemFilterType.ALL;

	public PlayerBagView(Context context) {
		super(context, BaseViewStyle.FULL);

		// initUI must run before updateInfo, because updateInfo uses countText, bagMenuView and
		// equipView.
		World.instance().newEquipItem = null;
		initUI();
		updateInfo();
	}

	private View.OnClickListener getBagExtendListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameSound.instance().play(2);
				extendBagSlot();
			}
		};
	}

	private BagItemInfoListener getBagInfoListener() {
		return new BagItemInfoListener() {

			@Override
			public void notifyAction(BagItemInfoView infoView, int action, al item) {
				if (item == null) {
					return;
				}

				if (isUIBusy()) {
					Debug.trace();
					return;
				}

				// The busy time is set before dispatch, so a second tap arriving while this one is
				// handled is rejected by isUIBusy.
				setUIBusyTime();

				// Action codes map to handlers. 4 equips, 2 unequips, 1 repairs and 6 binds. 3
				// sells one unit and 9 sells the whole stack. 5 uses the item. Any other code does
				// nothing after setting the busy time.
				switch (action) {
					default:
						break;
					case 4:
						handleEquipAction(item);
						break;
					case 3:
						handleSellAction(item, false);
						break;
					case 2:
						handleUnEquipAction(item);
						break;
					case 1:
						handleRepairAction(item);
						break;
					case 6:
						handleBindAction(item);
						break;
					case 9:
						handleSellAction(item, true);
						break;
					case 5:
						// popupParent is set before useItem so that any popup it opens has this
						// view's parent game view.
						UseWorldItemHelper.popupParent = getParentGameView();
						UseWorldItemHelper.useItem(item);
						break;
				}
			}

			@Override
			public void notifyClose(BagItemInfoView infoView) {
				closeItemInfo();
			}
		};
	}

	// bag count
	
	private int getBagSlotCount() {
		c bag = getBag();
		// Returns -1 when there is no player or bag, so the extend toast would then show -1.
		return bag == null ? -1 : bag.getSlotCount();
	}

	private EquipSlotViewListener getEquipSlotViewListener() {
		return new EquipSlotViewListener() {

			@Override
			public void playerItemSelected(EquipSlotView slotView, al item) {
				if (item != null) {
					selectPlayerItem(item);
				}
			}
		};
	}

	private ConfirmViewListener getExtendBagListener() {
		return new ConfirmViewListener() {

			@Override
			public void onConfirmOKClick(ConfirmView view) {
				handleExtendSlotAction();
			}
		};
	}

	private FilterSelectListener getFilterListener() {
		return new FilterSelectListener() {

			@Override
			public void filterSelected(FilterButton filterButton, FilterData data) {
				setFilterType((ItemFilterType) data.getType());
			}
		};
	}

	private MenuViewListener getMenuViewListener() {
		return new MenuViewListener() {

			@Override
			public void onMenuViewClick(MenuView menuView) {
				al item = bagMenuView.getSelectedPlayerItem();
				selectPlayerItem(item);
			}
		};
	}

	private String getToastMsg(int updateID) {
		// Reads selectedPlayerItem, so it has to be called before anything clears the selection.
		String msg = "updateID=" + updateID + " item=" + selectedPlayerItem;
		Debug.trace();

		String toastMsg = "";
		switch (updateID) {
			case UPDATE_ID_EQUIP:
				// Only the equip case checks for a missing selection and gives an empty string,
				// which updateBagStatus skips. The other item cases print the name fallback
				// instead.
				toastMsg = (selectedPlayerItem == null) ? "" : (getSelectedItemName() + "已装备");
				break;
			case UPDATE_ID_UNEQUIP:
				toastMsg = getSelectedItemName() + "已解除";
				break;
			case UPDATE_ID_REPAIR:
				toastMsg = getSelectedItemName() + "已修理";
				break;
			case UPDATE_ID_SELL:
				toastMsg = getSelectedItemName() + "已卖出，获取 " + getSelectedItemPrice();
				break;
			case UPDATE_ID_USE:
				toastMsg = getSelectedItemName() + "已被使用";
				break;
			case UPDATE_ID_BIND:
				toastMsg = getSelectedItemName() + "已被绑定";
				break;
			case UPDATE_ID_EXTEND_BAG:
				toastMsg = "背包已扩容至 " + getBagSlotCount() + " 个";
				break;
		}

		return toastMsg;
	}

	private void initBagMenu() {
		MenuViewListener listener = getMenuViewListener();
		bagMenuView = new BagMenuView(getContext(), MenuSize.FULLSCREEN_HALF);
		bagMenuView.setMenuViewListener(listener);
		addView(bagMenuView, LayoutHelper.create(LP_BAG_MENU));
	}

	private void initCountLabel() {
		countText = ViewHelper.addTextViewTo(this, Color.BLACK, 22f, "Count:??/??", LayoutHelper.create(LP_COUNT_LABEL));
		countText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	}

	private void initEquipView() {
		final int width = LP_PLAYER_EQUIP[0];
		final int height = LP_PLAYER_EQUIP[1];

		EquipSlotViewListener listener = getEquipSlotViewListener();
		equipView = new EquipSlotView(getContext(), width, height);
		equipView.setEquipSlotViewListener(listener);
		addView(equipView, LayoutHelper.create(LP_PLAYER_EQUIP));
	}

	private void initExtendButton() {
		ButtonHelper.addImageButtonTo(this, getBagExtendListener(), 0, R.drawable.button_add, R.drawable.button_add_focus, LP_EXTEND_BTN);
	}

	private void initFilterButton() {
		// The chosen entry's FilterData type is cast to ItemFilterType in getFilterListener, so
		// the bag filter data must carry that type.
		ArrayList<FilterData> filterList = FilterHelper.getBagFilterData();
		FilterSelectListener listener = getFilterListener();
		filterButton = FilterHelper.setupFilterButton(this, LayoutHelper.create(LP_FILTER_BTN), "物品类型", filterList, listener);
	}

	private void initUI() {
		initEquipView();
		initFilterButton();
		initCountLabel();
		initExtendButton();
		initBagMenu();
		// The info view is added last, so it is drawn above the equipment view and bag menu it
		// overlaps.
		initItemInfoView();
	}

	private void refreshBagCount() {
		int[] count = World.instance().getPlayerBagCount();
		// Index 0 is shown as the used count and index 1 as the maximum, e.g. {12, 48} gives "12 /
		// 48".
		final int BAG_COUNT = count[0];
		final int BAG_MAX = count[1];
		String text;
		text = String.format("背包空间：%d / %d", BAG_COUNT, BAG_MAX);
		ViewHelper.setHTMLText(countText, text);
	}

	private void showUIArea() {
		ViewHelper.addAbsoluteLayoutTo(this, LayoutHelper.create(LP_PLAYER_EQUIP)).setBackgroundColor(Color.RED);

		ViewHelper.addAbsoluteLayoutTo(this, LayoutHelper.create(LP_FILTER_BTN)).setBackgroundColor(Color.BLUE);
		ViewHelper.addAbsoluteLayoutTo(this, LayoutHelper.create(LP_COUNT_LABEL)).setBackgroundColor(Color.CYAN);

		ViewHelper.addAbsoluteLayoutTo(this, LayoutHelper.create(LP_EXTEND_BTN)).setBackgroundColor(Color.GREEN);
		ViewHelper.addAbsoluteLayoutTo(this, LayoutHelper.create(LP_BAG_MENU)).setBackgroundColor(Color.MAGENTA);
	}

	@Override
	public void clean() {
		if (equipView != null) {
			equipView.clean();
		}
	}

	public void closeItemInfo() {
		// Clears the selection before hiding the panel, so later updateBagStatus calls take the
		// no-selection branch of getRefreshFlag.
		selectedPlayerItem = null;

		equipView.deSelect();
		bagItemInfoView.setVisibility(View.INVISIBLE);
	}

	protected a_2 createActionWithPlayerItem(int actionID, al item) {
		return createActionWithPlayerItem(actionID, item, false);
	}

	/**
	 * Copies the item's slot, item id and count into int0 to int2 and quality into int3, and
	 * stores this view in object0. A null item yields null.
	 */
	protected a_2 createActionWithPlayerItem(int actionID, al item, int quality) {
		if (item == null) {
			return null;
		}

		a_2 action = new a_2(actionID);
		action.int0 = item.slot;
		action.int1 = item.itemId;
		action.int2 = item.count;
		action.int3 = quality;
		action.object0 = this;

		return action;
	}

	protected a_2 createActionWithPlayerItem(int actionID, al item, boolean splitItem) {
		a_2 action = createActionWithPlayerItem(actionID, item, 0);
		// The boolean overload sends quality 0 and replaces the count: the whole stack when
		// splitItem is true, otherwise 1. For a stack of 5 that is 5 or 1.
		action.int2 = (splitItem && item != null) ? (int) item.count : 1;
		return action;
	}

	public void deSelect() {
		if (selectedPlayerItem != null) {
			closeItemInfo();
		}
	}

	protected void extendBagSlot() {
		int cost = World.instance().getBagExtendCost();
		// A cost of 0 means the extend failed and a negative cost means the bag is fully opened.
		// Only a positive cost asks for confirmation, and pressing OK sends action 116 through
		// handleExtendSlotAction.
		if (cost == 0) {
			AlertHelper.showToast("背包扩容失败！");
		} else if (cost < 0) {
			AlertHelper.showToast("背包位置已经完全开通了");
		} else {
			ConfirmViewListener listener = getExtendBagListener();
			String msg = getExtendBagMsg(cost);
			AlertHelper.showConfirm(getParentGameView(), "扩展背包", msg, 0, true, true, listener);
		}
	}

	protected c getBag() {
		return World.instance().myPlayer == null ? null : World.instance().myPlayer.getBag();
	}

	protected String getExtendBagMsg(int cost) {
		StringBuffer buf = new StringBuffer();
		// The message always offers 24 slots, whatever the cost passed in.
		buf.append("是否增加 ").append(GameText.highlightValue(24, false)).append(" 个背包栏？").append("<BR/>");
		buf.append("费用：").append(GameText.getMoneyHTML((short) 8, cost, false));
		return buf.toString();
	}

	/**
	 * Returns null for an unknown code with an item selected, and updateBagStatus then only shows
	 * the toast.
	 */
	public RefreshData getRefreshFlag(final int updateID) {
		RefreshData data = null;
		if (selectedPlayerItem == null) {
			// With no selection it refreshes equipment and bag and closes the panel, whatever the
			// code.
			data = new RefreshData(this, true, true, false, true);
		} else {
			switch (updateID) {
				case UPDATE_ID_EQUIP:
					data = new RefreshData(this, true, true, false, true);
					break;
				case UPDATE_ID_UNEQUIP:
					data = new RefreshData(this, true, true, false, true);
					break;
				case UPDATE_ID_BIND:
					// The four-flag constructor's order is equip, bag, info, close, so bind
					// redraws the bag and the info panel.
					data = new RefreshData(this, false, true, true, false);
					break;
				case UPDATE_ID_REPAIR:
					data = new RefreshData(this, false, false, true, false);
					break;
				case UPDATE_ID_USE:
				case UPDATE_ID_SELL:
					// Use and sell both close the panel when the item's slot is now empty and
					// refresh it otherwise. Only use also reloads the equipment view, and both
					// update the count label.
					boolean close = isRemoved(selectedPlayerItem);
					boolean refreshBag = (updateID == UPDATE_ID_USE);
					if (close) {
						data = new RefreshData(this, refreshBag, true, true, true, true);
					} else {
						data = new RefreshData(this, refreshBag, true, true, true, false);
					}
					break;
				case UPDATE_ID_EXTEND_BAG:
					data = new RefreshData(this, false, false, false, false, true);
					break;
				default:
					break;
			}
		}

		return data;
	}

	public al getSelectedItem() {
		return selectedPlayerItem;
	}

	protected String getSelectedItemName() {
		return selectedPlayerItem == null ? "BUG" : GameCommon.getItemName(selectedPlayerItem.itemId);
	}

	protected String getSelectedItemPrice() {
		String text;

		if (selectedPlayerItem == null) {
			text = "BUG";
		} else {
			Item item = selectedPlayerItem.getItem();
			// A missing item definition gives "?" rather than a price. Otherwise, a sell price of
			// 30 with a fast sell of 4 units gives "120 银币".
			int gold = (item == null) ? 0 : item.sellPrice;
			int money = gold * selectedCount;
			text = (item == null) ? "?" : money + " 银币";
		}

		return text;
	}

	/* ui action */

	protected void handleBindAction(al item) {
		b.a(createActionWithPlayerItem(115, item));
	}

	protected void handleEquipAction(al item) {
		b.a(createActionWithPlayerItem(14, item));
	}

	protected void handleExtendSlotAction() {
		b.a(new a_2(116));
	}

	protected void handleRepairAction(al item) {
		b.a(createActionWithPlayerItem(113, item));
	}

	protected void handleSellAction(al item, boolean fastSell) {
		if (item != null) {
			a_2 action = createActionWithPlayerItem(32, item, fastSell);
			// Set before the action is sent, so the sell toast later prices the number of units
			// actually requested.
			selectedCount = fastSell ? (int) item.count : 1;
			b.a(action);
		}
	}

	protected void handleUnEquipAction(al item) {
		b.a(createActionWithPlayerItem(15, item));
	}

	protected void handleUseAction(al item, int count) {
		b.a(createActionWithPlayerItem(33, item, count));
	}

	public String info() {
		StringBuffer buf = new StringBuffer();
		buf.append("SelectItem: ").append(selectedPlayerItem);
		return buf.toString();
	}

	protected void initItemInfoView() {
		bagItemInfoView = new BagItemInfoView(getContext(), INFO_WIDTH, INFO_HEIGHT);
		bagItemInfoView.setVisibility(View.INVISIBLE);

		BagItemInfoListener infoListener = getBagInfoListener();
		bagItemInfoView.setCallbackListener(infoListener);

		AbsoluteLayout.LayoutParams params = LayoutHelper.create(INFO_WIDTH, INFO_HEIGHT, 0, 0);
		addView(bagItemInfoView, params);
	}

	protected boolean isRemoved(al item) {
		boolean remove = true;
		// An item counts as removed when it is null, has a count of 0 or less, there is no bag, or
		// the bag slot it came from is now empty. Only the slot is checked, not which item fills
		// it.
		if (item != null && item.count > 0) {
			c bag = getBag();
			if (bag != null) {
				al playerItem = bag.getPlayerItemAt(item.slot);
				if (playerItem != null) {
					remove = false;
				}
			}
		}

		return remove;
	}

	protected void moveBagItemInfoView(boolean up) {
		// Logical y is scaled by LayoutHelper.scale, so with a scale of 1.5 the bottom position
		// 340 becomes 510 pixels.
		final int y = up ? INFO_TOP_Y : INFO_BOTTOM_Y;

		AbsoluteLayout.LayoutParams origLayout = (AbsoluteLayout.LayoutParams) bagItemInfoView.getLayoutParams();
		origLayout.y = (int) (y * LayoutHelper.scale);

		// The existing params are changed in place and set again so the view is laid out at the
		// new y.
		bagItemInfoView.setLayoutParams(origLayout);
		bagItemInfoView.refresh();
	}

	/* update */

	@Override
	public void refresh() {
		refreshBagCount();
		bagMenuView.refresh();
		equipView.refresh();
	}

	public void refreshBag() {
		refreshBagCount();
		bagMenuView.refreshBag();
	}

	public void refreshEquip() {
		equipView.refresh();
	}

	public void refreshItemInfo() {
		// Clears any equipment highlight first, then highlights the item's slot in the equipment
		// view if it is equipped or in the bag menu if not.
		equipView.deSelect();
		if (selectedPlayerItem != null) {
			showSelectedPlayerItem();
			short slot = selectedPlayerItem.slot;
			if (GameCommon.isEquipped(selectedPlayerItem)) {
				equipView.selectSlot(slot);
			} else {
				bagMenuView.selectSlot(slot);
			}
		}
	}

	@Override
	public void render(j r) {
		super.render(r);
		if (equipView != null) {
			equipView.render(r);
		}
	}

	public void selectPlayerItem(al item) {
		selectedPlayerItem = item;
		showSelectedPlayerItem();
	}

	protected void setFilterType(ItemFilterType type) {
		// Changing the filter reloads the bag menu right away and keeps the current selection
		// highlighted.
		selectedFilter = type;
		updateBagMenu();
	}

	public void showSelectedPlayerItem() {
		if (selectedPlayerItem == null) {
			closeItemInfo();
		} else {
			bagItemInfoView.setPlayerItem(selectedPlayerItem);
			// slots above 15 are bag slots, so the info view goes to the top
			moveBagItemInfoView(selectedPlayerItem.slot > 15);
			bagItemInfoView.setVisibility(View.VISIBLE);
		}
	}

	public void updateBagMenu() {
		c bag = getBag();
		bagMenuView.setFilter(selectedFilter);
		// The selection is reapplied after the bag is set, since setting the bag rebuilds the menu
		// contents.
		bagMenuView.setBag(bag);

		if (selectedPlayerItem != null) {
			bagMenuView.selectPlayerItem(selectedPlayerItem);
		}
	}

	public void updateBagStatus(int updateID) {
		// The toast is built first, while selectedPlayerItem still describes the item the action
		// used.
		String toast = getToastMsg(updateID);
		if (toast.length() > 0) {
			AlertHelper.showToast(toast);
		}

		RefreshData data = getRefreshFlag(updateID);

		if (data != null) {
			if (data.refreshEquip) {
				refreshEquip();
			}

			if (data.refreshBag) {
				refreshBag();
			}

			// Closing has priority: when closeInfo is set, refreshInfo is ignored.
			if (data.closeInfo) {
				closeItemInfo();
			} else if (data.refreshInfo) {
				refreshItemInfo();
			}

			if (data.refreshCount) {
				refreshBagCount();
			}
		}
	}

	public void updateInfo() {
		refreshBagCount();
		updateBagMenu();

		// myPlayer may be null here. getBag already treats that case as "no bag".
		CPlayer player = World.instance().myPlayer;
		equipView.setPlayer(player);
	}

	/**
	 * Flags telling updateBagStatus which parts of its view to redraw after an update, chosen by
	 * getRefreshFlag.
	 */
	static class RefreshData {
		final PlayerBagView owner;

		public boolean refreshEquip;
		public boolean refreshBag;
		public boolean refreshInfo;
		public boolean closeInfo;
		public boolean refreshCount;

		public RefreshData(PlayerBagView view) {
			owner = view;

			refreshEquip = false;
			refreshBag = false;
			refreshInfo = false;
			closeInfo = false;
			refreshCount = false;
		}

		/**
		 * Leaves refreshCount false; use the six-argument form to update the bag-space label.
		 */
		public RefreshData(PlayerBagView view, boolean equip, boolean bag, boolean info, boolean close) {
			this(view, equip, bag, info, close, false);
		}

		public RefreshData(PlayerBagView view, boolean equip, boolean bag, boolean info, boolean close, boolean count) {
			owner = view;

			refreshEquip = false;
			refreshBag = false;
			refreshInfo = false;
			closeInfo = false;
			refreshCount = false;

			refreshEquip = equip;
			refreshBag = bag;
			refreshInfo = info;
			closeInfo = close;
			refreshCount = count;
		}

		@Override
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("equip=").append(refreshEquip);
			buf.append(" bag=").append(refreshBag);
			buf.append(" info=").append(refreshInfo);
			buf.append(" close=").append(closeInfo);
			buf.append(" count=").append(refreshCount);
			return buf.toString();
		}
	}
}
