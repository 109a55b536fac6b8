/*
 * Turns a player's choice of a world item into a queued use action of code 33.
 * addWorldUseItemViewTo records popupParent and shows the item list. A pick there reaches useItem
 * through PopupItemClickListener, and useItem picks one of three paths. A pet skill book opens a
 * pet list, then a confirm view. A buff item is queued at once or after a confirm. Any other item
 * is queued directly. Confirm views hold their action as the tag, and ConfirmOkListener queues it.
 * popupParent is set only by addWorldUseItemViewTo, and the later pet list and confirm views are
 * shown on it.
 */
package com.garladex.world;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.o;
import a.a.o.w;

import android.graphics.Color;

import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ItemUtil;
import com.garladex.view.battle.UseItemView;
import com.garladex.view.common.menuButton.PlayerItemMenuButton.PlayerItemMenuType;
import com.garladex.view.pet.PetListView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;

import empire.common.data.Item;
import empire.common.data.ah;
import empire.common.data.al;

import java.util.ArrayList;

public class UseWorldItemHelper
{
	/**
	 * View ids that PopupItemClickListener switches on to tell which list was clicked.
	 */
	public static final short LIST_ID_SELECT_PET_LEARN_SKILL = 2;
	public static final short LIST_ID_USE_ITEM = 1;
	
	/**
	 * Parent of the last item list shown, kept static so the later steps, which get only a list
	 * view or an item, can add their popups to it.
	 */
	public static GameView popupParent = null;
	
	/**
	 * One listener is shared by both list popups and tells them apart by view id.
	 */
	private static PopupListViewListener useItemListener = new PopupItemClickListener();
	
	/**
	 * Shared by every confirm view opened here; on OK it queues the view's a_2 tag.
	 */
	private static ConfirmViewListener listener = new ConfirmOkListener();
	
	/**
	 * Null actions are dropped, so callers can pass the result of createUseItemAction without
	 * checking it.
	 */
	static void addAction(a_2 action)
	{
		if (action != null)
			b.a(action);
	}

	/**
	 * Returns the shown pet list, or null when the parent or item is null (after o.b()), when
	 * there is no player, or when the pet list is null or empty. Only an empty list shows a toast;
	 * a null list returns silently.
	 */
	public static PetListView addSelectPetViewTo(GameView parentView, al playerItem)
	{
		if (parentView == null) {
		    o.b();
		} else if (playerItem == null) {
			o.b();
		} else {
			
			CPlayer player = World.instance().myPlayer;
			if (player == null)
				return null;
			
			ArrayList<ah> petlist = player.getPetList();
			if (petlist == null)
				return null;
			
			if (petlist == null || petlist.isEmpty()) {
				AlertHelper.showToast("你还没有宠物,不能使用该物品！");
				return null;
			}
			
			PetListView petListView = new PetListView(parentView.getContext(), GameText.getText(2131034656), petlist, MenuSize.POPUP_FULL);
			// The id routes the pet click to processSelectPetView, and the tag carries the item
			// that the pet will learn from.
			petListView.setId(LIST_ID_SELECT_PET_LEARN_SKILL);
			petListView.setTag(playerItem);
			petListView.setListener(useItemListener);
			parentView.addPopupView(petListView);
			
			return petListView;
		}

		return null;
	}

	/**
	 * Shows a confirm view whose text uses pet.e as the pet name, and tags it with an action that
	 * carries pet.c as the pet id, so the skill is learned only after OK.
	 */
	private static void addUsePetSkillConfirmView(GameView parentView, ah pet, al playerItem)
	{
		if ((parentView == null) || (pet == null) || (playerItem == null)) {
			return;
		}
		Item item = playerItem.b();
		if (item == null) {
			return;
		}
		String str = getUsePetSkillConfirmText(pet.e, item.name);
		ConfirmView confirmView = AlertHelper.showConfirm(parentView, GameText.getText(2131034233), str, 0, true, listener);
		confirmView.setTag(createUseItemAction(playerItem, pet.c));
	}

	/**
	 * Sets popupParent before checking the item list, so it is updated even when the list is empty
	 * and null is returned after a toast.
	 */
	public static UseItemView addWorldUseItemViewTo(GameView parentView)
	{
		if (parentView != null) {
			popupParent = parentView;
			
			ArrayList<al> itemList = (ArrayList<al>) World.instance().getWorldUseableItemList();
			if ((itemList == null) || (itemList.size() == 0)) {
			    AlertHelper.showToast(GameText.getText(2131034576));
			    return null;
			} 
			
			UseItemView useItemView = new UseItemView(parentView.getContext(), "使用物品", itemList, MenuSize.POPUP_FULL, PlayerItemMenuType.WORLD_USE);
			// Literal 1 equals LIST_ID_USE_ITEM, so clicks route to processWorldUseItemView.
			useItemView.setId(1);
			useItemView.setListener(useItemListener);
			parentView.addPopupView(useItemView);
			
			return useItemView;
		}

		return null;
	}

	/**
	 * The action carries the pet id in int0 and the item in object0. A pet id of 0 is passed for
	 * buff items and for items that are not of type 40.
	 */
	public static a_2 createUseItemAction(al playerItem, int petId)
	{
		if (playerItem == null) {
			return null;
		}
		a_2 action = new a_2(33);
		action.int0 = petId;
		action.object0 = playerItem;
		return action;
	}

	/**
	 * Returns "" if either name is null. Otherwise it passes each name through w.b with Color.BLUE
	 * and joins the two parts with a <BR/> break.
	 */
	private static String getUsePetSkillConfirmText(String petname, String skillItemname)
	{
		if ((petname == null) || (skillItemname == null)) {
			return "";
		}
		String str = "确认让" + w.b(petname, Color.BLUE) + "学习技能<BR/>\"" + w.b(skillItemname, Color.BLUE) + "\"?";
		return str;
	}

	public static void handleBuffItem(al playerItem)
	{
		if (playerItem == null) {
		    o.b();
		    return;
		} 
		
		Item item = playerItem.b();
		if (item == null) {
		    o.b();
		    return;
		} 
		
		int buffStatus = ItemUtil.checkItemBuffStatus(item);
		// The action is built before the branch so that the confirm view can carry it as its tag.
		a_2 action = createUseItemAction(playerItem, 0);
		// A status of 0 queues the action at once. Any other status shows the matching world buff
		// alert, and the action is queued only if OK is pressed.
		if (buffStatus == 0) {
			addAction(action);
		} else {
			String str = GameText.getWorldBuffAlert(buffStatus);
			ConfirmView confirmView = AlertHelper.showConfirm(popupParent, "提示", str, 0, true, listener);
			confirmView.setTag(action);
		}
	}

	public static boolean isPetSkillBookItem(al playerItem)
	{
		if (playerItem == null) {
			return false;
		}
		
		Item item = playerItem.b();
		if (item == null) {
			return false;
		}
		
		return item.isPetSkillBook();
	}

	public static boolean isPetUseItem(al playerItem)
	{
		if (playerItem == null) {
			return false;
		}
		Item item = playerItem.b();
		if (item == null) {
			return false;
		}
		// Items of type 40 get the current battle pet's id in useItem.
		return (item.type == 40);
	}

	/**
	 * Does nothing unless the selected object is an ah and the list's tag is an al.
	 */
	static void processSelectPetView(PopupListView listView)
	{
		if (listView == null) {
			return;
		}

		Object selectedobject = listView.getSelectedObject();
		if ((selectedobject == null) || (!(selectedobject instanceof ah))) {
			return;
		}
		
		ah pet = (ah) selectedobject;
		Object tag = listView.getTag();
		if ((tag == null) || (!(tag instanceof al))) {
			return;
		}
		
		al playerItem = (al) tag;
		// The confirm view goes on popupParent, not on the list's own parent, since the list is
		// removed after this returns.
		addUsePetSkillConfirmView(popupParent, pet, playerItem);
	}

	static void processWorldUseItemView(PopupListView listView)
	{
		if (listView == null) {
			return;
		}

		Object selectedobject = listView.getSelectedObject();
		if ((selectedobject == null) || (!(selectedobject instanceof al))) {
			return;
		}

		useItem((al) selectedobject);
	}

	/**
	 * The order of checks matters: a skill book is tested before a buff item. For example, a type
	 * 40 item that is neither gets getMyBattlePetID as its pet id, and any other item gets 0.
	 */
	public static void useItem(al playerItem)
	{
		if (isPetSkillBookItem(playerItem)) {
			addSelectPetViewTo(popupParent, playerItem);
		}
		else if (ItemUtil.isBuffItem(playerItem)) {
			handleBuffItem(playerItem);
		}
		else {
			int petId = 0;
			if (isPetUseItem(playerItem)) {
				petId = World.instance().getMyBattlePetID();
			}
			addAction(createUseItemAction(playerItem, petId));
		}
	}
}
