/*
 * Builds the forge screen for crafting items from the player's formulas: a filterable menu of
 * formulas, plus an info panel with the selected formula's result item, up to four materials, the
 * cost, and delete and craft buttons. Filter selections and refreshFormula both go through
 * updateFormulaList, which reloads formulas from World, drops any whose result item CGameData
 * cannot resolve, fills the menu and selects index 0. Picking a menu entry calls setItemFormula,
 * which stores itemFormula and then refreshes cost, item info, materials and craft button state.
 * The craft and delete buttons share one click listener that branches on the view id and acts on
 * the current itemFormula.
 */
package com.garladex.view.forge;

import a.a.d.b;
import a.a.o.k;
import a.a.o.x;
import a.a.p.o;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.text.ItemInfoText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.FilterHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.view.common.ItemInfoView;
import com.garladex.view.common.menuButton.ItemMenuButton.ItemMenuType;
import com.garladex.view.common.menuView.ItemMenuView;
import com.garladex.view.data.FilterData;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.FilterButton;
import com.garladex.widget.FilterSelectListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;
import com.garladex.world.ForgeMgr;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.ItemFormula;
import empire.common.data.c;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MakeItemView extends BaseForgeView {

	private TextView costView;
	private TextView formulaCountText;
	/**
	 * Currently selected formula, null until a non-empty list is loaded; both button actions and
	 * most update methods return early while it is null.
	 */
	ItemFormula itemFormula;
	/**
	 * After a non-empty load this holds only formulas whose result item resolves, so its indexes
	 * line up with the item list given to itemMenuView; setItemFormulaWithIndex relies on that
	 * alignment.
	 */
	private List formulaList;
	private ItemInfoView itemInfoView;
	private ItemMenuView itemMenuView;
	private o craftButton;
	private o deleteButton;
	/**
	 * Four cells, matching the four reqItemId/reqItemCount slots read by getMaterialItem and
	 * getMaterialCount.
	 */
	private MakeMaterialView[] materialView = new MakeMaterialView[4];
	/**
	 * Passed to ButtonHelper with each button and matched against v.getId() in the shared click
	 * listener.
	 */
	private static final int CLICK_MAKE_ITEM = 1;
	private static final int CLICK_DELETE_FORMULA = 2;
	public static final int maxFormulaCount = 50;

	protected boolean filterCanMake = false;

	/**
	 * Reloads the list for the chosen filter type, passing the filterCanMake field through
	 * unchanged.
	 */
	private FilterSelectListener getFilterSelectListener() {
		return new FilterSelectListener() {
			@Override
			public void filterSelected(FilterButton button, FilterData data) {
				ItemFilterType type = (ItemFilterType) data.getType();
				updateFormulaList(type, filterCanMake);
			}
		};
	}

	private ItemFilterType selectedType = ItemFilterType.ALL;

	/**
	 * initUI must run first: updateFormulaList uses itemMenuView and the info panel, and
	 * updateFormulaCount writes to formulaCountText, all created there.
	 */
	public MakeItemView(Context context) {
		super(context);
		initUI();
		updateFormulaList(ItemFilterType.ALL, false);
		updateFormulaCount();
	}

	private String getHintMessage() {
		return "你可以制作不同效果的宝石，<br/>提升你的能力！<br/>制作需要的材料都可在<br/>分解装备及打怪获取的。";
	}

	private void initUI() {
		initInfoView();
		initFilterButton();
		initFormulaCount();
		initItemMenu();
	}

	protected void initItemMenu() {
		initItemMenu(MENU_LP);
	}

	/**
	 * The menu's click listener turns the selected index into a formula through
	 * setItemFormulaWithIndex.
	 */
	protected void initItemMenu(int[] positions) {
		itemMenuView = new ItemMenuView(getContext(), null,
				MenuSize.FULLSCREEN_HALF, ItemMenuType.NORMAL);

		MenuViewListener listener = getMenuViewListener();
		itemMenuView.setMenuViewListener(listener);
		itemMenuView.setEmptyMessage("没有相关的配方");

		AbsoluteLayout.LayoutParams lp = k.a(positions);
		addView(itemMenuView, lp);
	}

	private MenuViewListener getMenuViewListener() {
		MenuViewListener listener = new MenuViewListener() {
			@Override
			public void onMenuViewClick(MenuView menuView) {
				int index = menuView.getSelectedIndex();
				setItemFormulaWithIndex(index);
			}
		};
		return listener;
	}

	private void initFilterButton() {
		setupFilterButton("配方类型", FilterHelper.getMakeItemLevelFilterData(),
				getFilterSelectListener());
	}

	/**
	 * The placeholder text is replaced by updateFormulaCount, which the constructor calls right
	 * after initUI.
	 */
	private void initFormulaCount() {
		TextView countText = x.addTextViewTo(this, Color.BLACK, 22, "COUNT",
				FORM_COUNT_LP[0], FORM_COUNT_LP[1], FORM_COUNT_LP[2],
				FORM_COUNT_LP[3]);

		countText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		formulaCountText = countText;
	}

	/**
	 * Lays the work panel out top to bottom: item info, a separator at 190, the material row, a
	 * separator at 275, then delete button, cost text and craft button on one row at y 285.
	 * addMaterialView uses only the last two values of materialLP as its starting position.
	 */
	private void initInfoView() {
		setupInfoView(getHintMessage());

		itemInfoView = addItemInfoView(0, 200);
		int[] materialTextLP = new int[] { 80, 50, 10, 195 };
		int[] materialLP = new int[] { 360, 50, 75, 200 };
		int[] costLP = new int[] { 220, 60, 120, 285 };
		addSepAtInfoView(190);
		addTextAtInfo("材料：", materialTextLP, 19, 18);
		addMaterialView(materialLP[0], materialLP[1], materialLP[2],
				materialLP[3]);

		addSepAtInfoView(275);

		View.OnClickListener listener = getMakeItemListener();
		deleteButton = ButtonHelper.addTextImageButtonTo(workInfoView, listener,
				CLICK_DELETE_FORMULA, ButtonImageType.WARN, "删除", new int[] {
						100, 60, 15, 285 });
		costView = addTextAtInfo("COST", costLP, 21, 18);
		craftButton = ButtonHelper.addTextImageButtonTo(workInfoView, listener,
				CLICK_MAKE_ITEM, ButtonImageType.NORMAL, "制作", new int[] {
						100, 60, 345, 285 });
	}

	public static final int MATERIAL_VIEW_WIDTH = 90;
	public static final int MATERIAL_VIEW_HEIGHT = 80;

	/**
	 * Places the four cells side by side from (xPos, yPos), stepping 90 px each: starting at x 75
	 * they sit at 75, 165, 255 and 345. Returns without adding cells when workInfoView is null.
	 */
	private void addMaterialView(int width, int height, int xPos, int yPos) {
		if (workInfoView == null)
			return;

		for (int i = 0; i < materialView.length; i++) {
			MakeMaterialView view = new MakeMaterialView(getContext(),
					MATERIAL_VIEW_WIDTH, MATERIAL_VIEW_HEIGHT);
			AbsoluteLayout.LayoutParams lp = k.a(MATERIAL_VIEW_WIDTH,
					MATERIAL_VIEW_HEIGHT, xPos, yPos);
			workInfoView.addView(view, lp);
			xPos += MATERIAL_VIEW_WIDTH;
			materialView[i] = view;
		}
	}

	/**
	 * Plays a sound on every click, then branches on the button's id; ids other than the two
	 * constants do nothing further.
	 */
	private View.OnClickListener getMakeItemListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameSound.instance().play(2);
				switch (v.getId()) {
				case CLICK_MAKE_ITEM:
					sendMakeItemAction();
					break;
				case CLICK_DELETE_FORMULA:
					sendDeleteFormulaAction();
					break;
				}
			}
		};
	}

	/**
	 * Keeps input order and skips formulas whose item CGameData cannot resolve, so after
	 * updateFormulaList's identical filtering the two lists have equal length and matching
	 * indexes.
	 */
	protected List getItemList(List formulaList) {
		List items = new ArrayList();
		for (Iterator it = formulaList.iterator(); it.hasNext();) {
			ItemFormula formula = (ItemFormula) it.next();
			Item item = CGameData.instance().getItem(formula.itemId);
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * tmpFormula is captured so the confirm callback deletes the formula named in the message,
	 * even if the selection changes before OK is pressed.
	 */
	protected void sendDeleteFormulaAction() {
		if (itemFormula == null) {
			a.a.o.o.a();
			return;
		}

		final ItemFormula tmpFormula = itemFormula;
		String message = getDeleteFormulaConfirmMsg(tmpFormula);
		ConfirmViewListener listener = new ConfirmViewListener() {
			@Override
			public void onConfirmOKClick(ConfirmView view) {
				GameAction act = new GameAction(GameAction.ACTION_DELETE_FORMULA);
				act.int0 = tmpFormula.id;
				b.a(act);
			}
		};

		AlertHelper.showConfirm(getParentGameView(), "删除配方", message,
				1, true, listener);
	}

	/**
	 * A null formula falls back to item id 0 for the name lookup. The quoted, colored name
	 * replaces the #v placeholder in the question.
	 */
	protected String getDeleteFormulaConfirmMsg(ItemFormula formula) {
		int itemID = formula == null ? 0 : formula.itemId;
		String name = ItemInfoText.getItemName(itemID);

		StringBuffer buffer = new StringBuffer();
		buffer.append("”").append(
				GameText.addColor(GameStyle.COLOR_KEYWORD_LIGHT, name)).append(
				"“配方");
		return ("是否" + GameText.addColor(GameStyle.COLOR_ALERT, "删除") + "#v?")
				.replace("#v", buffer.toString());
	}

	/**
	 * Checks run in order: a formula is selected, the bag exists, bag.e() is nonzero, and
	 * ForgeMgr.canMakeItem returns 0. The first failure shows feedback and stops; only when all
	 * pass is the make action built with the formula id.
	 */
	protected void sendMakeItemAction() {
		if (itemFormula == null) {
			a.a.o.o.b();
			return;
		}

		c bag = World.instance().getMyPlayerBag();
		if (bag == null) {
			a.a.o.o.b();
			return;
		}

		if (bag.e() == 0) {
			AlertHelper.showToast("没有背包空间");
			return;
		}

		// A nonzero result code is turned into its message by ForgeMgr.getAlertText.
		byte result = ForgeMgr.canMakeItem(itemFormula);
		if (result != 0) {
			AlertHelper.showToast(ForgeMgr.getAlertText(result));
			return;
		}

		GameAction act = new GameAction(GameAction.ACTION_MAKE_ITEM);
		act.int0 = itemFormula.id;
		b.a(act);
	}

	/**
	 * Only the material cells are redrawn; updateMaterialInfo re-reads owned counts through
	 * updateWithBagCount.
	 */
	public void refresh() {
		updateMaterialInfo();
	}

	/**
	 * Keeps the last selected filter type but reloads with filterCanMake false, then reselects
	 * index 0.
	 */
	public void refreshFormula() {
		updateFormulaCount();
		updateFormulaList(selectedType, false);
	}

	/**
	 * Accepts null, in which case the cost, info and material updates return early.
	 */
	public void setItemFormula(ItemFormula formula) {
		itemFormula = formula;

		updateMakeItemCost();
		updateItemInfo();
		updateMaterialInfo();
		updateButtonStatus();
	}

	/**
	 * A null list or an out-of-range index leaves the current selection untouched.
	 */
	public void setItemFormulaWithIndex(int index) {
		if (formulaList != null && index >= 0 && index < formulaList.size()) {
			ItemFormula formula = (ItemFormula) formulaList.get(index);
			setItemFormula(formula);
		}
	}

	/**
	 * Expects at least two values, current count then maximum; for example {3, 20} is shown as
	 * 3/20 after the label.
	 */
	public void updateFormulaCount() {
		int[] count = World.instance().getPlayerFormulaCount();
		int currentCount = count[0];
		int maxCount = count[1];

		StringBuffer buffer = new StringBuffer();
		buffer.append("配方数：").append(currentCount).append("/").append(maxCount);

		formulaCountText.setText(buffer.toString());
	}

	/**
	 * An empty result shows the blank panel and clears the menu without touching itemFormula, so
	 * the previous formula stays stored. Otherwise the list is narrowed to resolvable formulas and
	 * the first entry is selected in both the menu and the panel; if every formula is dropped,
	 * setItemFormulaWithIndex(0) changes nothing.
	 */
	public void updateFormulaList(ItemFilterType type, boolean filterCanMake) {
		formulaList = World.instance().getPlayerFormula(type, filterCanMake);
		selectedType = type;
		if (formulaList.size() == 0) {
			showBlankInfoView();
			itemMenuView.clearList();
		} else {
			showWorkInfoView();
			List shown = new ArrayList();
			for (Iterator it = formulaList.iterator(); it.hasNext();) {
				ItemFormula formula = (ItemFormula) it.next();
				if (CGameData.instance().getItem(formula.itemId) != null) {
					shown.add(formula);
				}
			}
			formulaList = shown;
			List items = getItemList(formulaList);
			itemMenuView.setItemList(items);
			itemMenuView.setSelectedIndex(0);
			setItemFormulaWithIndex(0);
		}
	}

	public void updateItemInfo() {
		if (itemFormula != null) {
			Item item = CGameData.instance().getItem(itemFormula.itemId);
			itemInfoView.setItem(item);
		}
	}

	protected static final int[] FORM_COUNT_LP = new int[] { 200, 50, 230, 360 };

	/**
	 * A slot's cell is hidden when its item id is 0 or unresolved, or its count is 0. Otherwise it
	 * shows the item with its required count, then replaces the owned count with the bag count.
	 */
	public void updateMaterialInfo() {
		if (itemFormula == null)
			return;

		for (int i = 0; i < materialView.length; i++) {
			MakeMaterialView view = materialView[i];
			Item item = getMaterialItem(itemFormula, i);
			int count = getMaterialCount(itemFormula, i);
			if (item == null || count == 0) {
				view.setVisibility(INVISIBLE);
			} else {
				view.setVisibility(VISIBLE);
				view.setItem(item, count);
				view.updateWithBagCount();
			}
		}
	}

	/**
	 * Shows reqMoney3 through GameText.getMoneyHTML with currency type 9 and -1; the text is set
	 * as HTML so markup in the money string renders.
	 */
	private void updateMakeItemCost() {
		if (itemFormula == null) {
			return;
		}
		short currencyType = 9;
		String money = GameText.getMoneyHTML(currencyType, -1, itemFormula.reqMoney3);
		StringBuffer buffer = new StringBuffer();
		buffer.append("费用：").append(money);
		x.setHTMLText(costView, buffer.toString());
	}

	/**
	 * The craft button gets the normal look only when World.canMakeItem returns 0; any other code
	 * gives it the disabled look.
	 */
	private void updateButtonStatus() {
		if (World.instance().canMakeItem(itemFormula) == 0) {
			ButtonHelper.setButtonType(craftButton, ButtonImageType.NORMAL);
		} else {
			ButtonHelper.setButtonType(craftButton, ButtonImageType.DISABLE);
		}
	}

	/**
	 * Indexes 0 to 3 select reqItemCount1 to 4; any other index yields 0, which updateMaterialInfo
	 * treats as an empty slot.
	 */
	protected int getMaterialCount(ItemFormula formula, int index) {
		short count = 0;
		switch (index) {
		case 0:
			count = formula.reqItemCount1;
			break;
		case 1:
			count = formula.reqItemCount2;
			break;
		case 2:
			count = formula.reqItemCount3;
			break;
		case 3:
			count = formula.reqItemCount4;
		default:
			break;
		}
		return count;
	}

	/**
	 * Uses the same slot mapping for reqItemId1 to 4; an id of 0 or an out-of-range index returns
	 * null without a lookup.
	 */
	protected Item getMaterialItem(ItemFormula formula, int index) {
		int itemId = 0;
		switch (index) {
		case 0:
			itemId = formula.reqItemId1;
			break;
		case 1:
			itemId = formula.reqItemId2;
			break;
		case 2:
			itemId = formula.reqItemId3;
			break;
		case 3:
			itemId = formula.reqItemId4;
		default:
			break;
		}

		if (itemId == 0)
			return null;

		return CGameData.instance().getItem(itemId);
	}
}
