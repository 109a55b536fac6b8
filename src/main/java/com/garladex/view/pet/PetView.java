/*
 * Full-screen pet screen with two tabs, a pet list and a compose view, each built by tabListener
 * for the tab index it is asked for. Static setters let other code preselect a tab, or have the
 * list open the current battle pet, on the next construction; the constructor reads both flags and
 * resets them. The list's listener sends slot purchase requests to a confirmation dialog, which
 * checks funds before queuing ACTION_ADD_PET_COUNT, and pet selections to a single PetPopupView.
 * updateView passes refresh codes to the list view or the popup, skipping any target that hasn't
 * been created.
 */
package com.garladex.view.pet;

import a.a.d.b;
import a.a.j.j;
import a.a.o.o;

import android.content.Context;

import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.AlertHelper;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.FullView;
import com.garladex.widget.GameUIView;
import com.garladex.main.GameView;
import com.garladex.world.World;

import empire.common.data.ah;

public class PetView extends FullView {
	/**
	 * Dialog ID that confirmViewListener checks to recognise the slot purchase dialog.
	 */
	public static final short CONFIRM_ID_ADD_PET_COUNT = 0;

	/**
	 * Tab indexes in the same order as TAB_MENU.
	 */
	public static final byte CLICK_TO_PET_LIST = 0;
	public static final byte CLICK_TO_PET_COMPOSE = 1;

	/**
	 * Type codes for updateView; each one picks which child view is refreshed and how.
	 */
	public static final byte UPDATE_PET_INFO_POPUP_VIEW = 1;
	public static final byte UPDATE_PET_LIST = 2;
	public static final byte UPDATE_PET_SKILL_LIST = 3;
	public static final byte UPDATE_PET_LIST_BATTLE_INFO = 4;
	public static final byte UPDATE_PET_ALL_POPUPVIEW = 5;
	public static final byte UPDATE_PET_SKILL_SHORTKEY = 6;
	public static final byte UPDATE_PET_INFO_POPUP_VIEW_BY_NEW_PET = 7;

	private static final String[] TAB_MENU = {GameText.getText(2131034656), GameText.getText(2131034721)};

	NewPetDisplayView petListDisplayView;	//宠物列表
	PetComposeView petComposeView;	//宠物合成界面

	private PetPopupView petPopupView;

	/**
	 * One-shot flags read by the next constructor call and reset there, so each setting applies to
	 * a single opening of the screen.
	 */
	private static boolean setDisplayBattlePet = false;
	private static int setDefaultTabIndex = 0;
	public static void setDefaultTab(byte index) {
		setDefaultTabIndex = index;
	}
	public static void setDisplayBattlePet(boolean value) {
		setDisplayBattlePet = value;
	}

	public PetView(Context context) {
		super(context, GameText.getText(2131034722));

		addTab(TAB_MENU, setDefaultTabIndex, tabListener);
		// Reset right after use so later openings start on the first tab again.
		setDefaultTabIndex = 0;

		// 新手教學寵物合成
		if (!TutorialMgr.instance().isTutorialDone(8) && World.instance().isNewbieMap()) {
			setTabIndex(CLICK_TO_PET_COMPOSE);
		}

		if (setDisplayBattlePet) {
			//Reset
			setDisplayBattlePet = false;
			ah selectedPet = World.instance().myPlayer.getBattlePet();
			// Skipped when the list tab's view hasn't been created or the player has no battle
			// pet.
			if (selectedPet != null && petListDisplayView != null) {
				petListDisplayView.clickPetProcess(selectedPet);
			}
		}
	}
	final void createAddPetAction(){
		GameAction action = new GameAction(GameAction.ACTION_ADD_PET_COUNT);
		b.a(action);
	}

	private GameUIView.TabListener tabListener = new GameUIView.TabListener() {
		@Override
		public GameView createSubViewByTabIndex(int tabIndex) {
			GameView resultView = null;
			switch(tabIndex){
			case CLICK_TO_PET_LIST:
				//宠物列表
				petListDisplayView = new NewPetDisplayView(getContext());
				// Routes list events back to this view so the purchase dialog and the pet popup
				// are owned here.
				petListDisplayView.setViewListener(getDisplayViewListener());
				resultView = petListDisplayView;
				break;
			case CLICK_TO_PET_COMPOSE:
				// 宠物合成
				petComposeView = new PetComposeView(getContext());
				resultView = petComposeView;
				break;
			default:
				break;
			}
			return resultView;
		}
	};

	final PetListDisplayViewListener getDisplayViewListener(){
		return new PetListDisplayViewListener() {
			@Override
			public void addPetConfirmView(int price){
				showAddSlotConfirm(price);
			}
			@Override
			public void showPetInfo(ah pet) {
				o.a();
				showPetInfoView(pet);
			}
		};
	}
	private ConfirmView.ConfirmViewListener confirmViewListener = new ConfirmView.ConfirmViewListener() {
		@Override
		public void onConfirmOKClick(ConfirmView view) {
			boolean result = false;
			switch (view.getId()) {
			case CONFIRM_ID_ADD_PET_COUNT:
				//添加宠物格子
				Object obj = view.getTag();
				// The price travels as the dialog's tag, set in showAddSlotConfirm; without an
				// Integer tag result stays false and nothing is sent.
				if (obj != null && obj instanceof Integer) {
					int price = (Integer)obj;
					// The price is passed as the second argument of hasMoney; if the player can't
					// afford it, a recharge prompt is shown and no action is queued.
					if (World.instance().hasMoney(0, price, 0)) {
						result = true;
					} else {
						//元宝不足,提示充值
						AlertHelper.showRechargeConfirm(PetView.this);
						break;
					}
				}
				if (result) {
					createAddPetAction();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void render(j g) {
		// Popups are drawn after the base view, and their logic steps after the base logic, so
		// they sit on top of the tab content.
		super.render(g);
		renderAllPopupView(g);
	}
	@Override
	public void viewLogic(){
		super.viewLogic();
		viewLogicAllPopupView();
	}

	public void showAddSlotConfirm(int price) {
		// Message layout: the first text, the price as money HTML, a line break, then the second
		// text; the price is also set as the dialog's tag for the OK handler.
		StringBuffer sb = new StringBuffer();
		sb.append(GameText.getText(2131034702));
		sb.append(GameText.getMoneyHTML((short) 8, price, false));
		sb.append("<BR/>");
		sb.append(GameText.getText(2131034703));
		ConfirmView comfirmView = AlertHelper.showConfirm(this, "提示", sb.toString(), CONFIRM_ID_ADD_PET_COUNT, confirmViewListener);
		comfirmView.setTag(price);
	}

	public void showPetInfoView(ah pet){
		if (pet != null) {
			// Only one pet popup at a time: if the previous one is still among the open popups,
			// the request is dropped.
			if (this.petPopupView != null && popupViewContains(this.petPopupView)) {
				//已经显示了,不重复显示
				o.a();
				return;
			}
			this.petPopupView = new PetPopupView(getContext(), pet.e, pet);
			addPopupView(this.petPopupView);
		}
	}

	@Override
	public void updateView(int type, Object obj){
		// Unknown codes, or codes whose target view is null, do nothing; the shortcut code
		// refreshes the skill view while keeping its index, then refreshes the popup's own popups.
		switch (type) {
		case UPDATE_PET_LIST://宠物列表
			if (petListDisplayView != null) {
				petListDisplayView.refreshALL();
			}
			break;
		case UPDATE_PET_LIST_BATTLE_INFO://宠物列表上面的 Battle数字
			if (petListDisplayView != null) {
				petListDisplayView.refreshPetListAdapter();
			}
			break;
		case UPDATE_PET_INFO_POPUP_VIEW:
			//宠物属性
			if (petPopupView != null) {
				petPopupView.refreshPetAttr();
			}
			break;
		case UPDATE_PET_SKILL_SHORTKEY:
			// 宠物技能快捷键
			if (petPopupView != null) {
				petPopupView.refreshPetSkillKeepIndex();
				petPopupView.refreshAllPopupView();
			}
			break;
		case UPDATE_PET_ALL_POPUPVIEW:
			//刷新PopupView
			if (petPopupView != null) {
				petPopupView.refreshAllPopupView();
			}
			break;
		case UPDATE_PET_INFO_POPUP_VIEW_BY_NEW_PET:
			//宠物信息为一个新的宠物
			if (petPopupView != null) {
				petPopupView.refreshAllByNewData();
			}
			break;
		case UPDATE_PET_SKILL_LIST:
			//宠物技能
			if (petPopupView != null) {
				petPopupView.refreshPetSkillALL();
			}
			break;
		default:
			break;
		}
	}


}
