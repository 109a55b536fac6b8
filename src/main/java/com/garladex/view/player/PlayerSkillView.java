/*
 * Full-screen player skill screen: a detail panel, three action buttons (forget, setting, learn),
 * a skill-count label, three skill-type radio buttons and a skill menu. Picking a type radio
 * button or the hidden filter button rebuilds skillList from the player's skills.
 * updateDefaultSkill then selects the first entry. The selection is held as a private copy in
 * modelSkill, which drives the detail panel, the button images and the three actions. Actions
 * reach the game through GameAction objects passed to b.a. refresh() reloads skill levels and
 * per-type counts from World into both the copy and the list entries.
 */
package com.garladex.view.player;

import a.a.d.b;
import a.a.d.d;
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
import com.garladex.common.GameCommon;
import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.FilterHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.SkillFilter;
import com.garladex.util.SkillFilter.SkillFilterType;
import com.garladex.view.common.SkillDetailView;
import com.garladex.view.common.menuButton.ModelSkillMenuButton;
import com.garladex.view.common.menuView.ModelSkillMenuView;
import com.garladex.view.data.FilterData;
import com.garladex.view.player.SkillSettingPopupView.SkillSettingListener;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.FilterButton;
import com.garladex.widget.FilterSelectListener;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;
import com.garladex.widget.RadioButtonGroupView;
import com.garladex.widget.RadioButtonGroupView.RadioButtonGroupViewListener;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.Skill;
import empire.common.data.aa;
import empire.common.data.z;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 角色技能界面
 * 
 */
public class PlayerSkillView extends BaseView {

	/**
	 * 技能栏按钮高度
	 */
	protected static final int BUTTON_H = 80;
	/**
	 * Action IDs are handed to ButtonHelper when the buttons are created, and the click listener
	 * and getButton switch on these same values.
	 */
	private static final int ACT_DELETE = 1;
	private static final int ACT_SETTING = ACT_DELETE + 1;
	private static final int ACT_LEARN = ACT_SETTING + 1;
	private static final int[] ACT_ARRAY = { ACT_DELETE, ACT_SETTING, ACT_LEARN };

	/**
	 * MENU_LP's second entry is DETAIL_H, so changing this constant changes both the detail view
	 * height and the menu layout.
	 */
	private static final int DETAIL_H = 240;

	protected static final int[] FILTER_LP = {
		150,
		50,
		0,
		340
	};
	protected static final int[] SKILL_COUNT_LP = {
		300,
		50,
		150,
		340
	};

	private static final float SKILL_COUNT_TEXT_SIZE = 18;

	protected static final int[] SKILL_TYPE_LP = {
		340,
		50,
		0,
		340
	};

	/**
	 * Radio button positions; they index SKILL_NAME, SKILL_TYPE and SKILL_FILTER in parallel, so
	 * the three arrays must stay in the same order.
	 */
	private static final byte SKILL_ACTIVE_IDX = 0;
	private static final byte SKILL_PASSIVE_IDX = 1;
	private static final byte SKILL_AUTO_IDX = SKILL_PASSIVE_IDX + 1;

	public static final int[] MENU_LP = {
		450,
		DETAIL_H,
		0,
		400
	};
	private static final String[] SKILL_NAME = { "主动", "被动", "自动" };
	/**
	 * Skill type codes; getSkillTypeIndex maps a code to its position, e.g. code 3 gives index 2,
	 * which is the ROUND filter and the "自动" label. Code 3 is also the only type that
	 * getButtonImageType and doSkillSetting treat as settable.
	 */
	private static final byte[] SKILL_TYPE = {
		1,
		2,
		3
	};

	private static final SkillFilterType[] SKILL_FILTER = {
		SkillFilterType.ACTIVE,
		SkillFilterType.PASSIVE,
		SkillFilterType.ROUND
	};
	/**
	 * Static, so every instance starts from the same index; setPlayer passes it to
	 * filterSkillTypeWithIndex to choose the first filter.
	 */
	private static byte skillTypeIndex = SKILL_ACTIVE_IDX;
	protected CPlayer player;
	/**
	 * Filtered and sorted entries shown by the menu. setSkillAtIndex reads from it, and
	 * updateSkillListLevel changes its entries' b values in place.
	 */
	protected List skillList;
	/**
	 * Starts as ALL, so the first filter request from setPlayer always differs and builds the
	 * list.
	 */
	protected SkillFilterType filterType = SkillFilterType.ALL;
	/**
	 * Private copy of the selected entry, made in setDisplayModelSkill. updateModelSkillLevel can
	 * therefore change its level without touching the list entry. It is null when nothing is
	 * selected, and every action checks that first.
	 */
	private aa modelSkill;
	private ModelSkillMenuView skillMenu;
	private RadioButtonGroupView skillTypeRadioGroup;
	private TextView skillCountText;
	private InfoView infoView;

	/**
	 * 技能说明
	 */
	private SkillDetailView skillDetailView;
	private o deleteBtn;
	private o learnBtn;
	private o settingBtn;
	/**
	 * Holds only the most recently shown popup; refreshSetting forwards to it.
	 */
	private SkillSettingPopupView settingPopupView;
	private FilterButton filterButton;

	/**
	 * initUI must run before setPlayer, because setPlayer filters through skillTypeRadioGroup and
	 * skillMenu. refresh then fills in levels and the per-type counts.
	 */
	public PlayerSkillView(Context context) {
		super(context, BaseViewStyle.FULL);

		initUI();
		setPlayer(World.instance().myPlayer);
		refresh();
	}

	private View.OnClickListener getActionButtonListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GameSound.instance().play(2);
				// Dispatches on the view ID, which is matched against the action ID given to each
				// button at creation. Clicks with any other ID only play the sound.
				switch (v.getId()) {
					case ACT_DELETE:
						doSkillDelete();
						break;
					case ACT_LEARN:
						doSkillLearn();
						break;
					case ACT_SETTING:
						doSkillSetting();
						break;
				}
			}
		};
	}

	/**
	 * Returns null for an unknown action ID; updateButtonImageType skips null buttons.
	 */
	private o getButton(int actionID) {
		o button = null;
		switch (actionID) {
			case ACT_DELETE:
				button = deleteBtn;
				break;
			case ACT_LEARN:
				button = learnBtn;
				break;
			case ACT_SETTING:
				button = settingBtn;
				break;
		}
		return button;
	}

	/**
	 * Forget is always NORMAL. Setting is NORMAL only for type code 3, so type 1 gives DISABLE.
	 * Learn follows learnState.
	 */
	private ButtonImageType getButtonImageType(int actionID, byte SkillType, boolean learnState) {
		if (actionID == ACT_DELETE) {

			return ButtonImageType.NORMAL;
		} else if (actionID == ACT_SETTING) {
			return SkillType == 3 ? ButtonImageType.NORMAL : ButtonImageType.DISABLE;
		} else {
			return learnState ? ButtonImageType.NORMAL : ButtonImageType.DISABLE;
		}
	}

	/**
	 * The confirm dialog only calls commitSkillDelete on OK, so the money check happens at
	 * confirmation time.
	 */
	private ConfirmViewListener getDeleteConfirmListener() {
		return new ConfirmViewListener() {

			@Override
			public void onConfirmOKClick(ConfirmView confirmView) {
				commitSkillDelete();
			}
		};
	}

	/**
	 * Feeds the hidden filter button; it does the same work as updateSkillFilter, and re-choosing
	 * the current filter does nothing.
	 */
	private FilterSelectListener getFilterListener() {
		return new FilterSelectListener() {

			@Override
			public void filterSelected(FilterButton button, FilterData selectedData) {
				// The cast assumes every FilterData from FilterHelper.getSkillFilter carries a
				// SkillFilterType.
				SkillFilterType type = (SkillFilterType) selectedData.getType();
				if (type != filterType) {
					filterType = type;
					refreshModelSkillList();
					updateDefaultSkill();
				}
			}
		};
	}

	private MenuViewListener getMenuViewListener() {
		return new MenuViewListener() {

			@Override
			public void onMenuViewClick(MenuView menuView) {
				int selectedIndex = menuView.getSelectedIndex();
				setSkillAtIndex(selectedIndex);
			}
		};
	}

	private RadioButtonGroupViewListener getRadioButtonGroupViewListener() {
		return new RadioButtonGroupViewListener() {

			@Override
			public void buttonSelected(RadioButtonGroupView groupView, a.a.p.d button, Object data) {
				// The data is the Integer position stored in initRadioButtons, not a type code, so
				// it goes to filterSkillTypeWithIndex.
				int intData = ((Integer) data).intValue();
				byte type = (byte) intData;
				filterSkillTypeWithIndex(type);
			}
		};
	}

	/**
	 * Returns -1 for an unknown code, which filterSkillTypeWithIndex then ignores.
	 */
	private int getSkillTypeIndex(byte type) {
		int count = SKILL_TYPE.length;
		for (int i = 0; i < count; i++) {
			if (SKILL_TYPE[i] == type) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * For example, index 0 with count 3 gives "主动 (3)".
	 */
	private String getSkillTypeName(int index, int count) {
		return SKILL_NAME[index] + " " + "(" + count + ")";
	}

	private byte getSkillTypeWithIndex(int index) {
		return SKILL_TYPE[index];
	}

	/**
	 * Button rows sit 20 pixels plus one BUTTON_H above the info view's height. For example, a
	 * height of 600 gives h = 580 - 80 = 500, which is passed to k.c.
	 */
	private void initActionButtons() {
		int h = (infoView.getViewHeight() - BUTTON_H - 20);
		int w = infoView.getViewWidth();
		AbsoluteLayout.LayoutParams[] lps = k.c(w, h);
		int index = 0;
		AbsoluteLayout.LayoutParams lp;
		AbsoluteLayout.LayoutParams lp2;
		AbsoluteLayout.LayoutParams lp3;

		// The first three layout params from k.c go, in order, to forget, setting and learn.
		lp = lps[index++];
		lp2 = lps[index++];
		lp3 = lps[index++];

		OnClickListener listener = getActionButtonListener();
		deleteBtn = ButtonHelper.addTextImageNormalButtonTo(infoView, listener, ACT_DELETE, "遗忘", lp);
		settingBtn = ButtonHelper.addTextImageNormalButtonTo(infoView, listener, ACT_SETTING, "设定", lp2);
		learnBtn = ButtonHelper.addTextImageNormalButtonTo(infoView, listener, ACT_LEARN, "学习", lp3);
	}

	private void initFilterButton() {
		ArrayList filterList = FilterHelper.getSkillFilter();
		AbsoluteLayout.LayoutParams lp = k.a(FILTER_LP);
		FilterSelectListener listener = getFilterListener();
		String title = "技能类型";
		filterButton = FilterHelper.setupFilterButton(this, lp, title, filterList, listener);

		// The filter button is built but hidden; type changes normally come from the radio
		// buttons.
		filterButton.setVisibility(View.GONE);
	}

	private void initInfoView() {
		InfoView infoView = new InfoView(getContext(), InfoViewStyle.FULL_MID);
		AbsoluteLayout.LayoutParams lp = k.a(infoView.getViewWidth(), infoView.getViewHeight(), 0, 0);
		addView(infoView, lp);
		this.infoView = infoView;
	}

	/**
	 * Reads World directly rather than the player field, because initUI runs before setPlayer
	 * assigns that field.
	 */
	private void initMenu() {
		AbsoluteLayout.LayoutParams lp = k.a(MENU_LP);

		// 人物数据可能为空
		CPlayer activePlayer = World.instance().myPlayer;
		// With no player, the menu gets a null model instead of failing here.
		z playerModel = (activePlayer == null) ? null : activePlayer.modelData;
		ModelSkillMenuView menu = new ModelSkillMenuView(d.i_2, null, MenuSize.FULLSCREEN_HALF, ModelSkillMenuButton.SkillMenuType.PLAYER_LEARN, playerModel);
		menu.setMenuViewListener(getMenuViewListener());
		addView(menu, lp);
		skillMenu = menu;
	}

	private void initRadioButtons() {
		int count = SKILL_NAME.length;
		RadioButtonGroupView groupView = new RadioButtonGroupView(getContext(), count, (int) SKILL_COUNT_TEXT_SIZE);
		for (int i = 0; i < count; i++) {
			String name = SKILL_NAME[i];
			// The stored data is the position, which the radio listener casts back to byte.
			Integer iItem = Integer.valueOf(i);
			groupView.setButton(i, name, iItem);
		}
		groupView.setListener(getRadioButtonGroupViewListener());

		AbsoluteLayout.LayoutParams lp = k.a(SKILL_TYPE_LP);
		addView(groupView, lp);
		skillTypeRadioGroup = groupView;
	}

	/**
	 * Placeholder text until setSkillTypeCount replaces it during the constructor's refresh.
	 */
	private void initSkillCountText() {
		String text = "技能数：??/??";
		AbsoluteLayout.LayoutParams lp = k.a(SKILL_COUNT_LP);
		TextView textView = x.addTextViewTo(this, Color.BLACK, SKILL_COUNT_TEXT_SIZE, text, lp);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		skillCountText = textView;
	}

	/**
	 * Uses infoView's width, so initInfoView must run first; the same holds for initActionButtons.
	 */
	private void initSkillDetailView() {
		int w = (infoView.getViewWidth() - 10);
		int h = DETAIL_H;
		SkillDetailView detailView = new SkillDetailView(this.getContext(), w, h);
		addView(detailView, detailView.getLayoutParams(5, 5));
		skillDetailView = detailView;
	}

	private void initUI() {
		initInfoView();
		initSkillDetailView();
		initActionButtons();
		initFilterButton();
		initSkillCountText();
		initRadioButtons();
		initMenu();
	}

	/**
	 * Null on either side counts as different. Otherwise only fields a and b are compared, so two
	 * entries with equal a and b but different c count as the same.
	 */
	private boolean isSkillEquals(aa sk1, aa sk2) {
		if (sk1 == null || sk2 == null) {
			return false;
		}
		if (sk1.a != sk2.a) {
			return false;
		}
		if (sk1.b != sk2.b) {
			return false;
		}
		return true;
	}

	/**
	 * 刷新技能列表
	 */
	final void refreshModelSkillList() {
		// Does nothing before a player is set. It leaves the selection alone, so callers follow it
		// with updateDefaultSkill.
		if (player != null) {
			List sourceList = player.getAllSkillList();
			List list = SkillFilter.filterModelSkill(sourceList, filterType);
			SkillFilter.sortModelSkill(list);
			setModelSkillList(list);
		}
	}

	private void refreshSkillCount() {
		StringBuffer sb = new StringBuffer();
		sb.append("技能数：").append(World.instance().getPlayerSkillCount()).append("/").append(20);
		skillCountText.setText(sb.toString());
	}

	/**
	 * Only the skill ID travels, in int0.
	 */
	private void sendSkillDeleteAction(int skillID, byte skillLevel) {
		GameAction action = new GameAction(GameAction.ACTION_DROP_SKILL);
		action.int0 = skillID;
		b.a(action);
	}

	private void sendSkillLearnAction(int skillID, byte nextLevel) {
		GameAction action = new GameAction(GameAction.ACTION_LEARN_SKILL);
		action.int0 = skillID;
		b.a(action);
	}

	/**
	 * Writes skillID into one slot of the auto-skill order array from World and sends the whole
	 * array. For example, {5,0,7} with index 1 and ID 9 sends {5,9,7}. An index outside the array
	 * sends nothing.
	 */
	final void sendSkillOrderAction(int skillID, int index) {
		int[] orders = World.instance().getPlayerAutoSkillOrder();
		if (index < 0 || index >= orders.length) {
			return;
		}
		orders[index] = skillID;
		GameAction action = new GameAction(GameAction.ACTION_SET_AUTO_SKILL);
		action.object0 = orders;
		b.a(action);
	}

	/**
	 * Works like sendSkillOrderAction, on the shortcut array: an out-of-range slot sends nothing,
	 * and otherwise the whole array goes in object0.
	 */
	final void sendSkillShortcutAction(int skillID, int shortcutIndex) {
		int[] shortcuts = World.instance().getPlayerShortcuts();
		if (shortcutIndex < 0 || shortcutIndex >= shortcuts.length) {
			return;
		}
		shortcuts[shortcutIndex] = skillID;
		GameAction action = new GameAction(GameAction.ACTION_SET_SHORTCUT_SKILL);
		action.object0 = shortcuts;
		b.a(action);
	}

	/**
	 * A null skill leaves all three button images as they were.
	 */
	private void updateButtonImageType(Skill skill) {
		if (skill == null) {
			return;
		}
		byte type = skill.type;
		// learnState is fixed at true here, so the learn button is always set to NORMAL.
		boolean state = true;
		for (int actionID : ACT_ARRAY) {
			ButtonImageType imgType = getButtonImageType(actionID, type, state);
			o button = getButton(actionID);
			if (button != null) {
				ButtonHelper.setButtonType(button, imgType);
			}
		}
	}

	private void updateMenuData() {
		if (skillList == null) {
			return;
		}
		int count = skillList.size();
		// An empty list shows the "no skills" message; a non-empty one clears it before the list
		// is pushed.
		if (count == 0) {
			skillMenu.setEmptyMessage("暂时没有相关技能");
		} else {
			skillMenu.setEmptyMessage("");
		}
		skillMenu.setSkillList(skillList);
	}

	/**
	 * 执行技能删除
	 */
	protected void commitSkillDelete() {
		// Re-checks money with the same cost that doSkillDelete showed, then sends the
		// modelSkill's a and b.
		int needMoney = GameCfg.DROP_SKILL_MONEY3;

		// 判断是否有足够的金钱
		if (!World.instance().hasMoney(0, 0, needMoney)) {
			AlertHelper.showToast("对不起，你没有足够银币！");
			return;
		}
		sendSkillDeleteAction(modelSkill.a, modelSkill.b);
	}

	/**
	 * 执行删除
	 */
	protected void doSkillDelete() {
		// Checks run in order: selection, then learnt status, and only then does the confirm
		// dialog appear.
		if (modelSkill == null) {
			AlertHelper.showToast("没有已选的技能");
			return;
		}

		// 判断是否学习过该技能
		if (!World.instance().isLearntSkill(modelSkill.a)) {
			AlertHelper.showToast("技能未学习");
			return;
		}

		// 显示遗忘界面
		int needMoney = GameCfg.DROP_SKILL_MONEY3;
		// The skill name and cost are built into HTML text by getSkillDeleteMessage.
		String skillName = GameCommon.getSkillName(modelSkill.a);
		ConfirmViewListener confirmListener = getDeleteConfirmListener();
		String text = getSkillDeleteMessage(skillName, needMoney);
		AlertHelper.showConfirm(getParentGameView(), "", text, 0, true, confirmListener);
	}

	/**
	 * 执行学习
	 */
	protected void doSkillLearn() {
		// Without a selection, only a toast is shown and nothing is sent.
		if (modelSkill == null) {
			AlertHelper.showToast("没有已选的技能");
			return;
		}

		// 判断技能能否学习
		int modelSkillID = modelSkill.a;
		// Learning asks for one level above the copy's current level, e.g. b = 2 requests level 3.
		byte nextLevel = (byte) (modelSkill.b + 1);
		// Only the three listed statuses block the request; any other status goes on to send it.
		byte learnStatus = GameCommon.canSkillLearn(modelSkillID, nextLevel);
		if (learnStatus == GameCommon.LEARN_STATUS_NO_MORE_LEVEL) {
			// 技能已到最高等级
			AlertHelper.showToast("技能已到最高等级");
			return;
		} else if (learnStatus == GameCommon.LEARN_STATUS_LEVEL_TOO_LOW) {
			// 玩家等级未达需求
			AlertHelper.showToast("你的等级未达需求");
			return;
		} else if (learnStatus == GameCommon.LEARN_STATUS_MONEY_TOO_LESS) {
			// 玩家钱不足学习
			AlertHelper.showToast("你的金钱不足");
			return;
		}

		// 发送学习请求
		sendSkillLearnAction(modelSkillID, nextLevel);
	}

	/**
	 * 显示技能设定
	 */
	protected void doSkillSetting() {
		// Looks up the full Skill from the selected copy, then requires it to be learnt, of type 3
		// and with a level above 0. A non-type-3 skill returns without a toast.
		if (modelSkill == null) {
			AlertHelper.showToast("没有已选的技能");
			return;
		}

		CGameData gameData = CGameData.instance();
		Skill skill = gameData.getSkill(modelSkill);
		if (skill == null) {
			AlertHelper.showToast("找不到相关技能");
			return;
		}

		// 判断是否学习过该技能
		if (!World.instance().isLearntSkill(skill.id)) {
			AlertHelper.showToast("技能未学习");
			return;
		}

		// 只有自动技能才能设定
		if (skill.type != 3) {

			// 非自动技能，不能设定
			return;

		} else if (skill.level <= 0) {

			// 自动技能没学习，不能设定顺序
			AlertHelper.showToast("技能未曾学习");
		} else {
			// The only reachable case is type 3, which opens the popup with action type 1, the
			// auto-skill order branch of skillSettingListener.
			switch (skill.type) {
				case 3:
					showSkillSetting((byte) 1, skill);
					break;
			}
		}
	}

	/**
	 * 通过类型过滤技能
	 * 
	 * @param skillType
	 */
	public void filterSkillType(byte skillType) {
		// Converts a type code to a position; an unknown code becomes -1 and is ignored.
		int index = getSkillTypeIndex(skillType);
		byte typeIndex = (byte) index;
		filterSkillTypeWithIndex(typeIndex);
	}

	/**
	 * 通过列表序号过滤技能
	 * 
	 * @param index
	 */
	public void filterSkillTypeWithIndex(byte index) {
		// Valid positions are 0 to 2. The radio group is moved to match before the filter is
		// applied.
		if (index >= 0) {
			if (index >= 0) {
				skillTypeRadioGroup.select(index);
			}
			SkillFilterType filter = SKILL_FILTER[index];
			updateSkillFilter(filter);
		}
	}

	/**
	 * 获得选中的人物技能
	 * 
	 * @return
	 */
	public aa getSelectedModelSkill() {
		// Returns the private copy, or null when nothing is selected, not the list entry itself.
		return modelSkill;
	}

	/**
	 * The result is HTML-style text with a line break, the name colored as a keyword, then the
	 * cost built by GameText.getMoneyHTML.
	 */
	protected String getSkillDeleteMessage(String skillName, int money) {
		StringBuffer sb = new StringBuffer();
		sb.append("是否确定遗忘").append("“");
		String coloredName = GameText.addColor(GameStyle.COLOR_KEYWORD_LIGHT, skillName);
		sb.append(coloredName);
		sb.append("”").append("？");
		sb.append("<BR/>");
		sb.append("费用：").append(GameText.getMoneyHTML((short) 9, GameStyle.COLOR_KEYWORD_LIGHT, money));
		return sb.toString();
	}

	@Override
	public void refresh() {
		// 刷新模板技能，更新上限。
		super.refresh();
		// Updates the selected copy first, then the list entries, since the copy is a separate
		// object from its list entry.
		updateModelSkillLevel();
		updateSkillListLevel();
		// 更新技能类型上限统计
		refreshSkillTypeCount();
	}

	/**
	 * Only the latest popup from showSkillSetting is refreshed.
	 */
	public void refreshSetting() {
		if (settingPopupView != null) {
			settingPopupView.refreshSetting();
		}
	}

	/**
	 * 刷新技能说明
	 */
	protected void refreshSkillDetail() {
		// With no view or no selection, the detail and button images stay as they were.
		if (skillDetailView == null) {
			return;
		}
		if (modelSkill == null) {
			return;
		}
		// 模板技能ID
		int modelSkillID = modelSkill.a;
		// 玩家技能等级
		byte playerSkillLevel = modelSkill.b;
		// 修正技能等级
		if (playerSkillLevel <= 0) {
			// An unlearnt skill (level 0) is looked up at level 1, so its details can still be
			// shown.
			playerSkillLevel = 1;
		}
		// The looked-up skill also drives the button images through updateButtonImageType.
		Skill skill = CGameData.instance().getSkill(modelSkillID, playerSkillLevel);
		skillDetailView.setSkill(skill);
		updateButtonImageType(skill);
	}

	/**
	 * 刷新技能类型上限统计
	 */
	public void refreshSkillTypeCount() {
		// The array is expected to hold at least four counts, as setSkillTypeCount reads indexes 0
		// to 3.
		int[] counts = World.instance().getPlayerSkillTypeCount();
		setSkillTypeCount(counts);
	}

	/**
	 * 设置显示的模板技能
	 * 
	 * @param modelSkill
	 */
	public void setDisplayModelSkill(aa modelSkill) {
		// 判断是否同一个技能
		if (modelSkill == null || isSkillEquals(this.modelSkill, modelSkill)) {
			return;
		}

		// Stores a fresh aa built from c, a and b, so later level updates to the selection do not
		// change the menu's entry.
		aa curSkill = new aa(modelSkill.c, modelSkill.a, modelSkill.b);
		this.modelSkill = curSkill;
		refreshSkillDetail();
	}

	/**
	 * Stores the list and pushes it to the menu, without changing the selection.
	 */
	public void setModelSkillList(List skillList) {
		this.skillList = skillList;
		updateMenuData();
	}

	/**
	 * A null player leaves both the field and the list unchanged.
	 */
	public void setPlayer(CPlayer newPlayer) {
		if (newPlayer == null) {
			return;
		}
		player = newPlayer;
		filterSkillTypeWithIndex(skillTypeIndex);
	}

	/**
	 * 通过序号选定模板技能
	 * 
	 * @param index 技能在列表中的序号
	 */
	protected void setSkillAtIndex(int index) {
		// A null list or an out-of-range index leaves the selection unchanged.
		if (skillList == null) {
			return;
		}
		int count = skillList.size();
		if (index < 0 || index >= count) {
			return;
		}
		aa curSkill = (aa) skillList.get(index);
		setDisplayModelSkill(curSkill);
	}

	/**
	 * 设置技能上限统计
	 * 
	 * @param skillCount 技能数量。[0,1,2,3] 分别表示总技能数，主动技能数，被动技能数, 自动技能数。
	 */
	public void setSkillTypeCount(int[] skillCount) {
		// For example, {5,3,1,1} shows "技能数：5 / " plus the maximum, and the labels "主动 (3)", "被动
		// (1)" and "自动 (1)".
		int total = skillCount[0];
		int active = skillCount[1];
		int passive = skillCount[2];
		int auto = skillCount[3];

		StringBuffer sb = new StringBuffer();
		sb.append("技能数：").append(total);
		sb.append(" / ").append(GameCfg.MAX_PLAYER_SKILL_COUNT);
		skillCountText.setText(sb.toString());

		// Rewrites each radio label, replacing the plain names set in initRadioButtons.
		skillTypeRadioGroup.setButton(SKILL_ACTIVE_IDX, getSkillTypeName(SKILL_ACTIVE_IDX, active));
		skillTypeRadioGroup.setButton(SKILL_PASSIVE_IDX, getSkillTypeName(SKILL_PASSIVE_IDX, passive));
		skillTypeRadioGroup.setButton(SKILL_AUTO_IDX, getSkillTypeName(SKILL_AUTO_IDX, auto));
	}

	/**
	 * 显示技能设定框
	 * 
	 * @param type
	 * @param skill
	 */
	public void showSkillSetting(byte type, Skill skill) {
		// A new popup is made each call, and skillSettingListener sends its choice back. The field
		// initializer sets that listener before the constructor body runs.
		settingPopupView = new SkillSettingPopupView(getContext(), type, skill);
		settingPopupView.setSettingListener(skillSettingListener);
		addPopupToParent(settingPopupView);
	}

	/**
	 * 更新默认选中技能
	 */
	public void updateDefaultSkill() {
		// Selects the first list entry in both the menu and the detail view. If that entry matches
		// the current selection by a and b, the existing copy is kept.
		aa defaultSkill = null;
		if (skillList != null && skillList.size() > 0) {
			defaultSkill = (aa) skillList.get(0);
			skillMenu.setSelectedIndex(0);
		}
		// An empty or null list clears the selection, so every action reports that no skill is
		// selected.
		if (defaultSkill == null) {
			modelSkill = null;
		}
		setDisplayModelSkill(defaultSkill);
	}

	/**
	 * 更新模板技能等级
	 */
	public void updateModelSkillLevel() {
		// Copies the player's current level into the selected copy, then redraws the detail and
		// buttons.
		if (modelSkill != null) {
			byte playerSkillLevel = World.instance().getPlayerSkillLevel(modelSkill.a);
			modelSkill.b = playerSkillLevel;
			refreshSkillDetail();
		}
	}

	/**
	 * 通过筛选过滤技能
	 * 
	 * @param filterType
	 */
	public void updateSkillFilter(SkillFilterType filterType) {
		// Repeating the current filter does nothing. A new filter rebuilds the list and resets the
		// selection to its first entry.
		if (filterType != this.filterType) {
			this.filterType = filterType;
			refreshModelSkillList();
			updateDefaultSkill();
		}
	}

	/**
	 * 更新技能列表等级
	 */
	public void updateSkillListLevel() {
		// Each non-null entry gets its level from World in place, and updateMenuData then pushes
		// the list again so the menu redraws.
		if (skillList == null) {
			return;
		}
		Iterator iSkill = skillList.iterator();
		while (iSkill.hasNext()) {
			aa skill = (aa) iSkill.next();
			if (skill == null) {
				continue;
			}
			byte newLevel = World.instance().getPlayerSkillLevel(skill.a);
			skill.b = newLevel;
		}
		updateMenuData();
	}

	/**
	 * Action type 1 sets the auto-skill order and 2 sets a shortcut; any other type is ignored.
	 * orderIndex is used as the slot in either array.
	 */
	protected SkillSettingListener skillSettingListener = new SkillSettingListener() {

		@Override
		public void setSkillSetting(byte actionType, int skillID, int orderIndex) {
			switch (actionType) {
				case 1:
					// 发送自动技能顺序设置
					sendSkillOrderAction(skillID, orderIndex);
					break;
				case 2:
					// 发送快捷技能设置
					sendSkillShortcutAction(skillID, orderIndex);
					break;
			}
		}
	};

}
