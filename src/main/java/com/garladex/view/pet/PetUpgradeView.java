/*
 * Popup where the player applies one of five listed items to a pet. It shows the pet's info, a
 * counter of pet.t against a cap of 20, and a menu of the player's matching items. The constructor
 * builds this content only when the player-item list built from UPGRADE_ITEM_ID_LIST is non-empty;
 * otherwise it calls o.b(). A click on an owned item, made while the UI isn't busy and the counter
 * is below the cap, marks the UI busy and queues an ACTION_RESET_UPGRADE action through b.a.
 * refresh re-reads the pet and the inventory for all three parts.
 */
package com.garladex.view.pet;

import a.a.d.b;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.p.e;

import android.content.Context;

import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.menuButton.PlayerItemMenuButton;
import com.garladex.view.common.menuView.CustomItemDataMenuView;
import com.garladex.view.data.CustomItemData;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupView;

import empire.common.data.ah;

import java.util.List;

public class PetUpgradeView extends PopupView {

	/**
	 * Item IDs looked up in the player's inventory for the menu, both at construction and on every
	 * refresh.
	 */
	protected static final int[] UPGRADE_ITEM_ID_LIST = new int[]{
		50006,
		50007,
		50008,
		50009,
		50010,
	};

	/**
	 * Cap compared with pet.t: once pet.t reaches 20, clicks only show a toast, and the counter
	 * reads for example 7 / 20.
	 */
	private static final int UPGRADE_COUNT_MAX = 20;

	ah pet;

	protected e countTextView;

	private PetInfoView petInfoView;
	private CustomItemDataMenuView dataMenuView;

	public PetUpgradeView(Context context, ah pet) {
		super(context, GameText.getText(2131034663), PopupView.PopupStyle.BIG, false);
		this.pet = pet;
		List<CustomItemData> list = CustomItemData.createCustomPlayerItemDataList(UPGRADE_ITEM_ID_LIST);
		// A null or empty list skips addContent, so petInfoView, countTextView and dataMenuView
		// stay null; refresh then returns early on its petInfoView check.
		if (list != null && list.size() > 0) {
			addContent(list);
		} else {
			o.b();
		}
	}

	private void addContent(List<CustomItemData> itemDataList){
		if(this.pet == null){
			return;
		}
		{
			petInfoView = new PetInfoView(getContext(), false, false);
			petInfoView.refreshByObject(this.pet);
			addContentView(petInfoView);
		}

		{
			String info = getUpgradeInfo(this.pet.t);
			// countTextView is still null here; the helper's result is stored so that refresh can
			// later change the text through a().
			countTextView = GameViewHelper.refreshBorderTextView(this, countTextView, info, 2,
					GameStyle.COLOR_TEXT_VIEW, GameStyle.COLOR_KEYWORD,
					22, 17, 480, 30, 0, 680);
			countTextView.c(1);
		}

		{ //item list
			dataMenuView = new CustomItemDataMenuView(getContext(), itemDataList, MenuButton.MenuSize.POPUP_HALF, PlayerItemMenuButton.PlayerItemMenuType.PET_ITEM);
			dataMenuView.setMenuViewListener(menuViewListener);
			addView(dataMenuView, k.a(383, 225, 48, 435));
		}
	}

	private MenuView.MenuViewListener menuViewListener = new MenuView.MenuViewListener() {
		@Override
		public void onMenuViewClick(MenuView view) {
			// While the UI is busy the click does nothing but call o.a(); setUIBusyTime below sets
			// that state before the action is queued, so quick repeat taps don't send a second
			// upgrade.
			if(isUIBusy()){
				o.a();
			} else {
				Object obj = view.getSelectedObj();
				if (obj != null && obj instanceof CustomItemData) {
					CustomItemData data = (CustomItemData) obj;
					short itemSlotPos = data.slotPos;
					int itemCount = data.itemCount;
					// A negative slotPos or a zero count means the player doesn't hold this item,
					// so a toast is shown instead of an action.
					if (itemSlotPos >= 0 && itemCount > 0) {
						if(pet != null){
							if(pet.t >= UPGRADE_COUNT_MAX){
								AlertHelper.showToast("已经达到最大强化次数!");
								return;
							}
							setUIBusyTime();
							createPetUpgradeAction(pet.c, data.itemID, data.slotPos);
						}
					} else {
						AlertHelper.showToast("你还没有该物品!");
					}
				}
			}
		}
	};

	/**
	 * Packs the pet ID (pet.c), item ID and inventory slot into int0, int1 and int2, then hands
	 * the action to b.a.
	 */
	final void createPetUpgradeAction(int petId, int itemId, int itemSlotPos){
		GameAction action = new GameAction(GameAction.ACTION_RESET_UPGRADE);
		action.int0 = petId;
		action.int1 = itemId;
		action.int2 = itemSlotPos;
		b.a(action);
	}

	/**
	 * Builds the label text, a full-width colon, then the pet's current count over
	 * UPGRADE_COUNT_MAX, for example label：3 / 20.
	 */
	public String getUpgradeInfo(int count){
		StringBuffer sb = new StringBuffer();
		sb.append(GameText.getText(2131034720));
		sb.append("：");
		sb.append(pet.t).append(" / ").append(UPGRADE_COUNT_MAX);
		return sb.toString();
	}

	@Override
	public void refresh() {
		if(this.pet == null || petInfoView == null){
			return;
		}
		{
			petInfoView.refreshByObject(this.pet);
		}
		{
			String info = getUpgradeInfo(this.pet.t);
			countTextView.a(info);
		}
		{
			if(dataMenuView != null){
				// The list is built again so that item counts and slots follow inventory changes
				// after an upgrade.
				List<CustomItemData> list = CustomItemData.createCustomPlayerItemDataList(UPGRADE_ITEM_ID_LIST);
				dataMenuView.refreshByList(list);
			}
		}
	}

	@Override
	public void render(j g) {
		if (petInfoView != null) {
			petInfoView.render(g);
		}
	}


}
