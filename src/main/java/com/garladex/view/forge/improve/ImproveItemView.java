/*
 * Forge screen that lists the player's improvable equipment, shows the chosen item's details and
 * improve stats, and lets the player start an improvement. The constructor builds the info panel,
 * menu and filter button before loading the list, because loading writes to all three. Menu clicks
 * and filter choices go through the listener classes back into setDisplayItem and
 * setPlayerItemList. Pressing the button opens a popup, whose confirmation returns to
 * sendImproveAction to be packed into a GameAction.
 */
package com.garladex.view.forge.improve;

import a.a.d.b;
import a.a.o.k;
import a.a.p.o;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.FilterHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ItemFilter;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.view.common.ItemInfoView;
import com.garladex.view.common.menuButton.PlayerItemMenuButton.PlayerItemMenuType;
import com.garladex.view.common.menuView.CustomItemDataMenuView;
import com.garladex.view.forge.BaseForgeView;
import com.garladex.widget.FilterSelectListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView.MenuViewListener;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.al;

import java.util.ArrayList;
import java.util.List;

public class ImproveItemView extends BaseForgeView {
	private TextView improveText;
	private o button;
	private ItemInfoView itemInfoView;
	private CustomItemDataMenuView itemMenuView;
	private List totalItemList;
	/**
	 * Starts null and is set only through setDisplayItem; loading an empty list leaves it as it
	 * was.
	 */
	private al selectedItem;
	/**
	 * This list is cleared and refilled rather than replaced, so the menu is refreshed from the
	 * same instance each time.
	 */
	private List playerItemList;
	
	public ImproveItemView(Context context, List list) {
		super(context);
		this.selectedItem = null;
		// This must exist before setPlayerItemList clears it.
		this.playerItemList = new ArrayList();
		// initUI must run first, because setPlayerItemList uses the menu, info view, text and
		// button that initUI creates.
		this.initUI();
		this.setPlayerItemList(list);
	}
	
	public ImproveItemView(Context context) {
		// Starts with the full improvable list from the world, with no filter.
		this(context, World.instance().getImprovableItemList());
	}
	
	private FilterSelectListener getFilterSelectListener() {
		return new ImproveItemView$1(this);
	}
	
	private String getHintMessage() {
		return GameText.addColor(GameStyle.COLOR_KEYWORD, "当前没有任何可以强化的装备");
	}

	private ImproveItemPopupView.ImproveItemListener getImproveItemListener() {
		return new ImproveItemView$4(this);
	}

	private View.OnClickListener getImproveOnClickListener() {
		return new ImproveItemView$3(this);
	}

	private com.garladex.widget.MenuView.MenuViewListener getMenuViewListener() {
		return new ImproveItemView$2(this);
	}
	
	private void initFilterButton(int[] positionArray) {
		setupFilterButton("装备类型", FilterHelper.getImproveItemFilterData(), this.getFilterSelectListener());
	}
	
	protected void doImproveItem() {
		// With nothing selected, pressing the button opens no popup.
		if(this.selectedItem != null) {
			ImproveItemPopupView view = new ImproveItemPopupView(this.getContext(), this.selectedItem);
			view.setImproveItemListener(this.getImproveItemListener());
			this.addPopupToParent(view);
		}
	}
	
	/**
	 * Builds two HTML lines: the template's improve power name, and the count item.g over
	 * maxImproveCount. For example, g = 2 and maxImproveCount = 5 give 2/5. Returns an empty
	 * string when the item or its template is null.
	 */
	protected String getImproveInfoText(al item) {
		String text = "";
		if (item != null) {
			Item template = item.b();
			if (template != null) {
				String powerText = GameText.getPowerNameText(template.improvePower);
				// The bytes are boxed so that %d can format them.
				String cntText = String.format("%d/%d", Byte.valueOf(item.g), Byte.valueOf(template.maxImproveCount));
				text = (new StringBuffer())
					.append("强化属性：")
					.append(GameText.addColor(GameStyle.COLOR_BUFF, powerText))
					.append("<BR/>")
					.append("强化次数：")
					.append(GameText.addColor(GameStyle.COLOR_BUFF, cntText))
					.toString();
			}
		}
		return text;
	}
	
	public al getSelectedItem() {
		return this.selectedItem;
	}
	
	protected void initInfoView() {
		this.setupInfoView(this.getHintMessage());
		int[] imageButtonPos = {120, 60, 315, 260};
		int[] improveTextPos = {300, 60, 20, 260};
		this.itemInfoView = this.addItemInfoView(0, 250);
		this.addSepAtInfoView(235);
		
		// Add Improve Button
		View.OnClickListener onClickListener = this.getImproveOnClickListener();
		// The click listener checks isEnableClick on this button to decide between the toast and
		// the popup.
		this.button = ButtonHelper.addTextImageNormalButtonTo(this.workInfoView, onClickListener, 0, "强化", imageButtonPos[0], imageButtonPos[1], imageButtonPos[2], imageButtonPos[3]);
		// This initial text is overwritten by updateImproveInfo once an item is displayed.
		this.improveText = GameViewHelper.addTextViewTo(this.workInfoView, -1, 22, "TESTING1\nTesting2!!", improveTextPos[0], improveTextPos[1], improveTextPos[2], improveTextPos[3]);
	}
	
	protected void initItemMenu() {
		this.initItemMenu(this.MENU_LP);
	}

	protected void initItemMenu(int[] position) {
		// The menu starts with no data; setPlayerItemList fills it.
		this.itemMenuView = new CustomItemDataMenuView(this.getContext(), null, MenuSize.FULLSCREEN_HALF, PlayerItemMenuType.IMPROVE_ITEM);
		com.garladex.widget.MenuView.MenuViewListener listener = this.getMenuViewListener();
		this.itemMenuView.setMenuViewListener(listener);
		AbsoluteLayout.LayoutParams layoutParam = k.a(position);
		this.addView(this.itemMenuView, layoutParam);
	}

	protected void initUI() {
		this.initInfoView();
		this.initItemMenu();
		int[] filterPos = {150, 40, 0, 350};
		this.initFilterButton(filterPos);
	}
	
	public void refresh() {
		// Does nothing until an item has been selected. After that, it redraws every popup on the
		// parent view and reloads the same item's details.
		if(this.selectedItem != null) {
			this.refreshPopup();
			this.updateItemDetail();
		}
	}
	
	public void refreshImproveButton() {
		// The null check covers calls made before initInfoView has created the button.
		if (this.button != null) {
			if (ItemFilter.canImprove(this.selectedItem)) {
				ButtonHelper.setButtonType(this.button, ButtonImageType.NORMAL);
			} else {
				ButtonHelper.setButtonType(this.button, ButtonImageType.DISABLE);
			}
		}
	}
	
	public void refreshPopup() {
		GameView view = this.getParentGameView();
		if (view != null) {
			view.refreshAllPopupView();
		}
	}
	
	public void sendImproveAction(al item, boolean bool) {
		// With a null item, no action is sent.
		if (item == null) {
			a.a.o.o.b();
		} else {
			int uid = item.a;
			short convertId = item.b_3;
			GameAction action = new GameAction(GameAction.ACTION_IMPROVE_ITEM);
			action.int0 = uid;
			action.int1 = convertId;
			// The flag is sent as an int: true gives 1 and false gives 0. For example, item.a = 42
			// with a true flag gives int0 = 42 and int2 = 1.
			action.int2 = bool ? 1 : 0;
			b.a(action);
		}
	}
	
	/**
	 * Every display path goes through here. It does not touch the improve button, so callers
	 * refresh the button separately.
	 */
	public void setDisplayItem(al item) {
		this.selectedItem = item;
		this.itemInfoView.setPlayerItem(item);
		this.updateImproveInfo(item);
		this.showWorkInfoView();
	}
	
	public void setDisplayNothing() {
		this.showBlankInfoView();
	}
	
	public void setItemListWithType(ItemFilterType type) {
		List list = World.instance().getImprovableItemList(type);
		this.setPlayerItemList(list);
	}
	
	public void setPlayerItemList(List list) {
		// The caller's list is copied, not kept, and a null list counts as empty.
		this.playerItemList.clear();
		if(list != null) {
			this.playerItemList.addAll(list);
		}
		
		this.itemMenuView.refreshByList(this.playerItemList);
		// With no items, the hint panel shows and the previous selection and menu index are not
		// changed.
		if(this.playerItemList.size() == 0) {
			this.showBlankInfoView();
		} else {
			// Otherwise the first item is selected in both the detail panel and the menu, and the
			// button's look then follows it.
			al item = (al) this.playerItemList.get(0);
			this.setDisplayItem(item);
			this.showWorkInfoView();
			this.itemMenuView.setSelectedIndex(0);
			this.refreshImproveButton();
		}
	}
	
	protected void updateImproveInfo(al item) {
		String text = this.getImproveInfoText(item);
		// Html.fromHtml turns the colour markup and <BR/> into styled text; an empty string clears
		// the view.
		this.improveText.setText(Html.fromHtml(text));
	}
	
	/**
	 * Reloads the panel from the stored item, so changed item data is shown without reselecting.
	 */
	public void updateItemDetail() {
		this.itemInfoView.setPlayerItem(this.selectedItem);
		this.updateImproveInfo(this.selectedItem);
	}
}
