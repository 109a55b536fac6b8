/*
 * Popup that lets the player apply one of two listed items to a pet. It shows the pet's info, a
 * note and a menu of the player's matching items. A click on an owned item queues an
 * ACTION_RESET_WIPEOUT action with the pet, item and slot through b.a. refresh re-reads the pet
 * info and the item list from the current pet and inventory.
 */
package com.garladex.view.pet;

import a.a.d.b;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;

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

public class PetWipeTirednessView extends PopupView {

	/**
	 * Item IDs looked up in the inventory at construction and on each refresh.
	 */
	protected static final int[] WIPE_TIREDNESS_ITEM_ID_LIST = new int[]{
		50038,
		50039,
	};

	ah pet;
	private PetInfoView petInfoView;
	private CustomItemDataMenuView dataMenuView;


	public PetWipeTirednessView(Context context, ah pet) {
		super(context, GameText.getText(2131034657), PopupView.PopupStyle.BIG, false);
		this.pet = pet;
		List<CustomItemData> list = CustomItemData.createCustomPlayerItemDataList(WIPE_TIREDNESS_ITEM_ID_LIST);
		// With no item data, addContent is skipped and o.b() is called instead, so the info view
		// and the menu are never created.
		if (list != null && list.size() > 0) {
			addContent(list);
		} else {
			o.b();
		}
	}

	private void addPetInfoView(ah pet){
		petInfoView = new PetInfoView(getContext(), false, false);
		petInfoView.setPet(pet);
		addContentView(petInfoView);
	}

	private MenuView.MenuViewListener menuViewListener = new MenuView.MenuViewListener() {
		@Override
		public void onMenuViewClick(MenuView view) {
			Object obj = view.getSelectedObj();
			if (obj != null && obj instanceof CustomItemData) {
				CustomItemData data = (CustomItemData) obj;
				short itemSlotPos = data.slotPos;
				int itemCount = data.itemCount;
				// Each click on an owned item sends an action; a negative slot or a zero count
				// shows a toast instead.
				if (itemSlotPos >= 0 && itemCount > 0) {
					if(pet != null){
						createWipeoutAction(pet.c, data.itemID, data.slotPos);
					}
				} else {
					AlertHelper.showToast("你还没有该物品 !");
				}
			}
		}
	};

	/**
	 * Packs the pet ID (pet.c), item ID and inventory slot into int0, int1 and int2 for b.a.
	 */
	final void createWipeoutAction(int petId, int itemId, int itemSlotPos){
		GameAction action = new GameAction(GameAction.ACTION_RESET_WIPEOUT);
		action.int0 = petId;
		action.int1 = itemId;
		action.int2 = itemSlotPos;
		b.a(action);
	}

	public void addContent(List<CustomItemData> itemDataList){
		// Without a pet, no content is added at all.
		if(this.pet == null){
			return;
		}
		addPetInfoView(this.pet);
		{
			//备注
			String note = GameText.getText(2131034723);
			GameViewHelper.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 16,
					note, 50, 420);
		}
		{
			//item list
			dataMenuView = new CustomItemDataMenuView(getContext(), itemDataList, MenuButton.MenuSize.POPUP_FULL, PlayerItemMenuButton.PlayerItemMenuType.PET_ITEM);
			dataMenuView.setMenuViewListener(menuViewListener);
			addView(dataMenuView, k.a(383, 230, 48, 460));
		}
	}


	@Override
	public void refresh() {
		if(this.pet == null){
			return;
		}
		{
			petInfoView.refreshByObject(this.pet);
		}
		{
			if(dataMenuView != null){
				// The list is built again so that counts and slots follow inventory changes after
				// the item is used.
				List<CustomItemData> list = CustomItemData.createCustomPlayerItemDataList(WIPE_TIREDNESS_ITEM_ID_LIST);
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
