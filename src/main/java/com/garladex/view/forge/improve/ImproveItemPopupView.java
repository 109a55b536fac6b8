/*
 * Builds the item-improvement popup. The constructor lays out an info panel (an item name view and
 * an improvement text) and two upgrade blocks for the gold and silver options, each with a title,
 * separator and rate/cost line, then adds two action buttons. updateDetail reads the shared
 * playerItem field and fills the name view, the two comparison lines and both rate/cost lines. A
 * button click plays a sound, then goes through sendImproveAction. That call reaches the listener
 * either directly or after a confirmation dialog that first checks money. If no listener is set,
 * clicks only play the sound.
 */
package com.garladex.view.forge.improve;

import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.common.GameCommon;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.text.ItemInfoText;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.view.forge.ItemNameView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.InfoView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.al;

/**
 * 道具强化View。
 * 
 */
public class ImproveItemPopupView extends PopupView {

    // 强化方式:金钱包，银币包
    public final static int CLICK_IMPROVE_MONEY3 = 1;
    public final static int CLICK_IMPROVE_MONEY2 = 2;
    public final static int MARGIN = 10;// 边界
    public final static int SPACING = 14;// 间隔
    public final static int INFO_PANEL_WIDTH = 392;
    public final static int INFO_PANEL_HEIGHT = 250;
    private final static int ITEM_NAME_Y = MARGIN;
    private final static int ITEM_NAME_HEIGHT = 130;
    private final static int IMPROVE_INFO_HEIGHT = 80;

    public interface ImproveItemListener {
	/**
	 * 道具强化,
	 * 
	 * @param playerItem
	 * @param confirm
	 */
	public void improveItem(al playerItem, boolean confirm);
    }

    private static final int UPGRADE_H = 100;
    private static final int UPGRADE_INFO_WIDTH = 350;
    private static final int UPGRADE_INFO_LINE_HEIGHT = 28;
    private static final int UPGRADE_INFO_COST_HEIGHT = 40;
    private static final int UPGRADE_Y1 = 278;
    /**
     * Stacks the second block one block height plus spacing below the first: 278 + 100 + 14 = 392.
     */
    private static final int UPGRADE_Y2 = UPGRADE_Y1 + UPGRADE_H + SPACING;
    /**
     * These two values index UPGRADE_NAME and upgradeText, so they must stay 0 and 1.
     */
    private static final byte UPGRADE_TYPE_SPECIAL = 0;
    private static final byte UPGRADE_TYPE_NORMAL = 1;
    private static final String UPGRADE_NAME[] = { "黄金强化", "银币强化" };
    al playerItem = null;
    private InfoView infoView;
    private ItemNameView itemNameView;

    private TextView improveInfoText;
    private TextView[] upgradeText = new TextView[2];
    private boolean upgradeTipsAdded = false;

    public ImproveItemListener improveActionListener;

    public ImproveItemPopupView(Context pContext) {
	super(pContext, GameText.getText(R.string.forge_improve_title),
		PopupStyle.BIG, false);
	// Order matters: addImproveInfo adds its views into infoView, so addInfoView must run first.
	// The upgradeText slots must also exist before any updateDetail call.
	addInfoView();
	addImproveInfo();
	addUpgradeInfo(UPGRADE_TYPE_SPECIAL, UPGRADE_Y1);
	addUpgradeInfo(UPGRADE_TYPE_NORMAL, UPGRADE_Y2);
	addImproveButtons();
    }

    public ImproveItemPopupView(Context pContext, al playerItem) {
	this(pContext);
	setPlayerItem(playerItem);
    }

    private void addImproveButtons() {
	View.OnClickListener listener = getImproveButtonListener();
	addActionButton(GameText.getText(R.string.forge_move_money3),
		CLICK_IMPROVE_MONEY3, CLICK_IMPROVE_MONEY2, listener);
	addActionButton(GameText.getText(R.string.forge_move_money2),
		CLICK_IMPROVE_MONEY2, CLICK_IMPROVE_MONEY3, listener);
    }

    private void addImproveInfo() {
      ItemNameView view = new ItemNameView(getContext(), INFO_PANEL_WIDTH, ITEM_NAME_HEIGHT);
	// Inside the panel, the name view spans y 10 to 140. The improvement text then starts at 10 +
	// 130 + 14 = 154 and ends at 234, within the 250-high panel.
	int y = ITEM_NAME_Y;
	AbsoluteLayout.LayoutParams lp = k.a(
		view.getViewWidth(), view.getViewHeight(), 0, y);
	infoView.addView(view, lp);
	itemNameView = view;
	y += ITEM_NAME_HEIGHT + SPACING;
	improveInfoText = x.addTextViewTo(infoView, Color.WHITE, 22,
		"TESTING", INFO_PANEL_WIDTH, IMPROVE_INFO_HEIGHT, 0, y);
	improveInfoText.setGravity(Gravity.CENTER_HORIZONTAL
		| Gravity.CENTER_VERTICAL);
    }

    private void addInfoView() {
	int screenY = getContentDesignY(false);
	infoView = new InfoView(getContext(), INFO_PANEL_WIDTH, INFO_PANEL_HEIGHT);
	AbsoluteLayout.LayoutParams lp = k.a(INFO_PANEL_WIDTH,
		INFO_PANEL_HEIGHT, 44, screenY);
	addView(infoView, lp);
    }

    private void addUpgradeInfo(byte type, int y) {
	// type is used both to pick the title and to choose the upgradeText slot that setUpgradeInfo
	// later writes rate and cost into.
	String label = UPGRADE_NAME[type];
	int screenX = getScreenX(31);
	int lY = getScreenY(y, true);
	x.addTextViewTo(this, Color.BLACK, 22, label, UPGRADE_INFO_WIDTH,
		UPGRADE_INFO_LINE_HEIGHT, screenX, lY).setGravity(
		Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	// Below the title line comes a separator, then the rate/cost text, which is offset by SPACING
	// under the separator.
	lY += UPGRADE_INFO_LINE_HEIGHT;
	GameViewHelper.addSeparator(this, UPGRADE_INFO_WIDTH, screenX, lY);
	TextView textView = x.addTextViewTo(this, Color.BLACK, 18,
		"Rate & Cost", UPGRADE_INFO_WIDTH,
		UPGRADE_INFO_COST_HEIGHT, screenX, lY + SPACING);
	textView.setGravity(Gravity.CENTER_HORIZONTAL
		| Gravity.TOP);
	upgradeText[type] = textView;
    }

    private View.OnClickListener getImproveButtonListener() {
	return new View.OnClickListener() {
	    public void onClick(View v) {
		GameSound.instance().play(2);
		if (improveActionListener == null)
		    return;
		// Only a view whose id equals CLICK_IMPROVE_MONEY2 takes the confirmation path; any other
		// id calls the listener without a dialog.
		boolean confirm = v.getId() == CLICK_IMPROVE_MONEY2;
		sendImproveAction(playerItem, confirm);
	    }
	};
    }

    private void setPlayerItem(al playerItem) {
	// A null argument is ignored, so the previous item and its display remain.
	if (playerItem != null) {
	    this.playerItem = playerItem;
	    updateDetail();
	}
    }

    /**
     * 强化确定提示消息
     * 
     * @param playerItem
     * @return
     */
    protected String getConfirmMessage(al playerItem) {
	// The message always shows the UPGRADE_TYPE_SPECIAL cost with money type 8, whichever type the
	// block shows. A null item is named "BUG" and costs 0, because getUpgradeCost returns 0 for
	// null.
	String itemName = playerItem == null ? "BUG" : GameCommon
			.getItemName(playerItem.a);
	int cost = getUpgradeCost(UPGRADE_TYPE_SPECIAL, playerItem);
	StringBuffer sb = new StringBuffer();
	sb.append("强化物品：").append(
		GameText.addColor(GameStyle.COLOR_KEYWORD_LIGHT, itemName));
	sb.append("<BR/>");
	sb.append("费用：").append(
		GameText.getMoneyHTML((short) 8, cost, false));
	return sb.toString();
    }

    /**
     * 获取强化消费部分的文本。
     * 
     * @param playerItem
     * @param moneyType
     *            参照{@link #getUpgradeCost(byte, al)}
     * @return
     */
    protected String getCostText(al playerItem, byte moneyType) {
	if (playerItem == null)
	    return "";
	Item shopItem = playerItem.b();
	if (shopItem == null)
	    return "";
	boolean isMax = isMaxImproved(playerItem);
	// The special type shows money type 8 and the normal type shows 9. Once isMaxImproved holds,
	// the cost is replaced by "--".
	int moneyT = (moneyType == UPGRADE_TYPE_SPECIAL) ? 8 : 9;
	int cost = getUpgradeCost(moneyType, playerItem);
	String costText = isMax ? "--" : GameText.getMoneyHTML((short) moneyT, GameStyle.COLOR_KEYWORD_LIGHT, cost);
	return new StringBuffer().append(GameText.getText(R.string.forge_cost))
			.append("：").append(costText).toString();
    }

    /**
     * 获取强化信息部分的HTML文本。
     * 
     * @param playerItem
     * @return
     */
    protected String getImproveInfoHTML(al playerItem) {
	String info1 = ItemInfoText.getImproveCompareText(playerItem,
		UPGRADE_TYPE_SPECIAL);
	String info2 = ItemInfoText.getImproveCompareText(playerItem,
		UPGRADE_TYPE_NORMAL);
	return new StringBuffer().append(info1).append("<BR/>").append(info2)
			.toString();
    }

    /**
     * 获取强化几率部分的文本。
     * 
     * @param playerItem
     * @param moneyType
     *            参照{@link #getUpgradeCost(byte, al)}
     * @return
     */
    protected String getRateText(al playerItem, byte moneyType) {
	if (playerItem == null)
	    return "";
	Item shopItem = playerItem.b();
	if (shopItem == null)
	    return "";
	boolean isMax = isMaxImproved(playerItem);
	// The special type always shows 100. The normal type asks the Item for the rate at g + 1; for
	// example, g = 3 queries level 4, and a rate of 75 formats as "75%".
	int rate = moneyType == UPGRADE_TYPE_SPECIAL ? 100 : shopItem
		.getImproveRate(playerItem.g + 1);
	String rateText = isMax ? "--" : String.format("%d%c", rate, '%');
	return new StringBuffer().append(
		GameText.getText(R.string.forge_rate)).append("：").append(
		GameText.addColor(GameStyle.COLOR_TEXT_VIEW, rateText))
		.toString();
    }

    /**
     * 获取强化消费。
     * 
     * @param playerItem
     * @param moneyType
     *            UPGRADE_TYPE_SPECIAL或UPGRADE_TYPE_NORMAL
     * @return
     */
    protected int getUpgradeCost(byte moneyType, al playerItem) {
	int result = 0;
	if (playerItem != null) {
	    Item shopItem = playerItem.b();
	    if (shopItem != null) {
		// Costs are looked up for the level after g. The special type reads getImproveReqMoney2
		// and the normal type reads getImproveReqMoney3. If the al or its Item is null, the result
		// stays 0.
		int nextLevel = playerItem.g + 1;
		result = moneyType == UPGRADE_TYPE_SPECIAL ? shopItem
			.getImproveReqMoney2(nextLevel) : shopItem
			.getImproveReqMoney3(nextLevel);
	    }
	}
	return result;
    }

    /**
     * 是否已达最大值强化值。
     * 
     * @param playerItem
     * @return
     */
    protected boolean isMaxImproved(al playerItem) {
	Item item = playerItem.b();
	// The item counts as maxed once g reaches maxImproveCount. For example, g = 10 with a cap of
	// 10 returns true, and both rate and cost then show "--".
	return playerItem.g >= item.maxImproveCount;
    }

    @Override
    public void refresh() {
	o.a();
	// Rebuilds every text from the current playerItem after o.a().
	updateDetail();
    }

    /**
     * 发送强化道具的动作。
     * 
     * @param playerItem
     * @param needConfirm
     *            需要确认对话框
     */
    protected void sendImproveAction(final al playerItem,
	    boolean needConfirm) {
	// Both branches act on the playerItem field, not on the parameter.
	if (!needConfirm)
	    improveActionListener.improveItem(this.playerItem, false);
	else {
	    final GameView parentGameView = getParentGameView();
	    if (parentGameView == null)
		return;
	    AlertHelper.showConfirm(parentGameView, "提示", getConfirmMessage(this.playerItem), 0, new ConfirmViewListener() {
		public void onConfirmOKClick(ConfirmView view) {
		    // 判断金钱是否够，不够就给充值提示。
		    int upgradeCost = getUpgradeCost(UPGRADE_TYPE_SPECIAL, ImproveItemPopupView.this.playerItem);
		    // The funds check repeats at OK time with the current playerItem's special cost. If it
		    // fails, a recharge prompt for money type 8 appears instead, and the listener is not
		    // called.
		    if (!World.instance().hasMoney(0, upgradeCost, 0))
			AlertHelper.showRechargeConfirm(parentGameView, (short) 8);
		    else
			improveActionListener.improveItem(ImproveItemPopupView.this.playerItem, true);
		}
	    });
	}
    }

    public void setImproveItemListener(ImproveItemListener listener) {
	this.improveActionListener = listener;
    }

    /**
     * Same effect as setImproveItemListener; either one replaces the listener.
     */
    public void setListener(ImproveItemListener listener) {
	this.improveActionListener = listener;
    }

    /**
     * 设置强化信息面板。
     * 
     * @param playerItem
     */
    protected void setUpgradeInfo(al playerItem) {
	// Fills the special block before the normal block, then adds the tip line on the first call
	// only.
	setUpgradeInfo(playerItem, UPGRADE_TYPE_SPECIAL);
	setUpgradeInfo(playerItem, UPGRADE_TYPE_NORMAL);
	setUpgradeTips();
    }

    /**
     * 设置一条强化信息的面板。
     * 
     * @param playerItem
     * @param moneyType
     *            UPGRADE_TYPE_SPECIAL或UPGRADE_TYPE_NORMAL
     */
    protected void setUpgradeInfo(al playerItem, byte moneyType) {
	TextView textView = upgradeText[moneyType];
	if (textView != null)
	    x
		    .setHTMLText(
			    textView,
			    new StringBuffer()
				    .append(getRateText(playerItem,
					    moneyType))
				    .append(
					    "&nbsp; ")
				    .append("&nbsp; ")
				    .append(
					    getCostText(playerItem,
						    moneyType)).toString());
    }

    protected void setUpgradeTips() {
	// updateDetail can run many times, so this flag keeps the tip label from being added again.
	if (upgradeTipsAdded)
	    return;
	upgradeTipsAdded = true;
	int textHeight = 50;
	// The tip sits 50 pixels above the point height - 90 converted by getScreenY. For example,
	// height 600 gives getScreenY(510) - 50.
	int y = getScreenY(height - MARGIN * 3 - 60) - textHeight;
	lp = k.a(width, textHeight, startX, y);
	x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW,
		18.0F, "物品强化后会自动绑定", lp)
		.setGravity(Gravity.CENTER_HORIZONTAL
			| Gravity.CENTER_VERTICAL);
    }

    public void updateDetail() {
	// If playerItem.b() returns null, every view keeps its previous content.
	Item shopItem = playerItem.b();
	if (shopItem == null)
	    return;
	itemNameView.setItem(shopItem);
	x.setHTMLText(improveInfoText, getImproveInfoHTML(playerItem));
	setUpgradeInfo(playerItem);
    }
}
