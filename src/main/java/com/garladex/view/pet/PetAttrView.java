/*
 * Popup that shows one pet in a PetInfoView and, when asked, two rows of three action buttons
 * below it. Each button's view id holds its action constant. A click plays a sound and passes that
 * id to handlePetAction, which runs canDoAction. On failure the reason is shown as a toast;
 * otherwise the matching PetAttrViewListener method is called. The fifth button switches between
 * setting and unsetting the battle pet, and refresh relabels it and swaps its id to match the
 * current state.
 */
package com.garladex.view.pet;

import a.a.j.j;
import a.a.o.k;
import a.a.p.o;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.view.common.BattleAttrView;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.world.World;

import empire.common.data.ah;

public class PetAttrView extends BaseInfoMenuView {

	/**
	 * These values double as button view ids and are read back with getId in the click listener.
	 */
	public static final int PET_RESET_TALENT = 0;
	public static final int PET_UPGRADE = 1;
	public static final int PET_RESET_LEVEL = 2;
	public static final int PET_REMOVE = 3;
	public static final int PET_SET_BATTLE = 4;
	public static final int PET_UNSET_BATTLE = 5;
	public static final int PET_WIPEOUT_TIREDNESS = 6;

	private ah pet;

	/**
	 * Three buttons and two gaps: 3 × 122 + 2 × 8 = 382.
	 */
	public static final int ALL_BUTTON_WIDTH = 382;
	public static final int BUTTON_HEIGHT = 61;
	public static final int BUTTON_WIDTH = 122;
	public static final int BUTTON_SPACING_X = 8;
	public static final int BUTTON_SPACING_Y = 4;

	public interface PetAttrViewListener {
		void resetTalent(ah pet);

		void petUpgrade(ah pet);

		void resetLevel(ah pet);

		void petRemove(ah pet);

		void setBattle(ah pet);

		void unsetBattle(ah pet);

		void wipeoutTiredness(ah pet);
	}

	private PetAttrViewListener petAttrViewListener;

	private PetInfoView petInfoView;

	/**
	 * Kept so refresh can relabel it; stays null when the view is built without buttons.
	 */
	private o toBattleButton;

	private OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			GameSound.instance().play(2);

			int actionId = v.getId();
			handlePetAction(actionId);
		}
	};

	/**
	 * initInfoView must run before setPet, which refreshes petInfoView; without buttons the status
	 * area is hidden and refresh skips the button update.
	 */
	public PetAttrView(Context context, ah pet, boolean showButton) {
		super(context, BaseViewStyle.POPUP_BIG);

		initInfoView();

		setPet(pet);

		if (showButton) {
			addAllButton();
		} else {
			petInfoView.setStatusVisible(false);
		}
	}

	/**
	 * Rows are centred: with a view width of 480, startX = (480 - 382) / 2 = 49, so the columns
	 * sit at 49, 179 and 309, and the second row is 61 + 4 = 65 lower.
	 */
	private void addAllButton() {
		int startX = (getViewWidth() - ALL_BUTTON_WIDTH) / 2;

		int startY = petInfoView.getViewHeight() + 2;

		addOneButton(startX, startY, PET_RESET_TALENT,
				2131034655);

		startX += BUTTON_WIDTH + BUTTON_SPACING_X;
		addOneButton(startX, startY, PET_UPGRADE, 2131034663);

		startX += BUTTON_WIDTH + BUTTON_SPACING_X;
		addOneButton(startX, startY, PET_RESET_LEVEL,
				2131034660);

		startX = (getViewWidth() - ALL_BUTTON_WIDTH) / 2;

		startY += BUTTON_HEIGHT + BUTTON_SPACING_Y;

		addOneButton(startX, startY, PET_REMOVE, 2131034664);

		startX += BUTTON_WIDTH + BUTTON_SPACING_X;

		// Label and action id are chosen from the pet's current battle state so the button offers
		// the opposite step.
		boolean isSetBattle = isBattlePet();

		int buttonTxt = 2131034662;

		int actionId = PET_SET_BATTLE;
		if (isSetBattle) {
			buttonTxt = 2131034661;
			actionId = PET_UNSET_BATTLE;
		}

		toBattleButton = addOneButton(startX, startY, actionId, buttonTxt);

		startX += BUTTON_WIDTH + BUTTON_SPACING_X;
		addOneButton(startX, startY, PET_WIPEOUT_TIREDNESS,
				2131034657);
	}

	private o addOneButton(int x, int y, int actionId, int txtId) {
		String txt = GameText.getText(txtId);
		return ButtonHelper.addTextImageNormalButtonTo(this, clickListener,
				actionId, txt, BUTTON_WIDTH, BUTTON_HEIGHT, x, y);
	}

	/**
	 * Fails when the player's get(1) is below the pet's c(1), appending the gap (required 30,
	 * player 25 gives 5); it returns false with no message when player or pet is null.
	 */
	private boolean canSetBattle(StringBuffer sb) {
		boolean canDo = false;

		CPlayer myPlayer = World.instance().myPlayer;

		if (myPlayer != null && pet != null) {

			int required = pet.c(1);
			int myLevel = myPlayer.get(1);

			if (myLevel < required) {
				sb.append("您的宠物等级比您大 " + (required - myLevel) + " 级");
			} else {
				canDo = true;
			}
		}
		return canDo;
	}

	private void initInfoView() {

		petInfoView = new PetInfoView(getContext(), true, true);

		int w = petInfoView.getSuggestWidth();

		int x = (getViewWidth() - w) / 2;

		AbsoluteLayout.LayoutParams params = k
				.a(
						w,
						petInfoView.getSuggestHeight(),
						x,
						0);
		addView(petInfoView, params);

		// 添加帮助按钮
		addHelpButton(petInfoView.getBattleAttrView());
	}

	private void refreshPetInfoView(ah pet) {
		petInfoView.setPet(pet);
	}

	public void addHelpButton(BattleAttrView view) {
		if (view != null) {
			view.addHelpButton(this);
		}
	}

	/**
	 * Checks run in order and the first failure writes its reason into sb; a null sb is replaced
	 * by a local buffer, so the caller sees no message. The level check applies only to
	 * PET_SET_BATTLE.
	 */
	protected boolean canDoAction(int actionId, StringBuffer sb) {
		boolean canDo = false;

		if (sb == null) {
			sb = new StringBuffer();
		}

		if (pet == null) {
			sb.append("宠物不存在！");
			;
		} else if (pet.ak() && isAllowedGodPetAction(actionId) == false) {
			String actionName = getActionName(actionId);
			sb.append("神兽宠物不能“").append(actionName).append("”！");
			;
		} else if (actionId == PET_SET_BATTLE && canSetBattle(sb) == false) {

		} else {
			canDo = true;
		}
		return canDo;
	}

	/**
	 * Uses the same text ids as the buttons; an unknown id gives an empty name.
	 */
	protected String getActionName(int actionId) {
		int nameId = 0;
		switch (actionId) {
		case PET_RESET_TALENT:
			nameId = 2131034655;
			break;
		case PET_UPGRADE:
			nameId = 2131034663;
			break;
		case PET_RESET_LEVEL:
			nameId = 2131034660;
			break;
		case PET_REMOVE:
			nameId = 2131034664;
			break;
		case PET_SET_BATTLE:
			nameId = 2131034662;
			break;
		case PET_UNSET_BATTLE:
			nameId = 2131034661;
			break;
		case PET_WIPEOUT_TIREDNESS:
			nameId = 2131034657;
			break;
		}

		String actionName = nameId > 0 ? GameText.getText(nameId) : "";

		return actionName;
	}

	/**
	 * Every click goes through canDoAction first, so blocked actions never reach the listener; an
	 * id outside the seven constants passes the check and matches no case.
	 */
	protected void handlePetAction(int actionId) {

		// 检查
		StringBuffer msg = new StringBuffer();
		boolean canDoAction = canDoAction(actionId, msg);

		String logText = "handlePetAction: canDo=" + canDoAction
						+ " godPet=" + (pet != null && pet.ak()) + " pet="
						+ pet + " godType=" + (pet != null ? String.valueOf((int) pet.a) : "null");
		a.a.o.o.a();

		if (canDoAction == false) {
			AlertHelper.showToast(msg.toString());
			return;
		}

		// With no listener the action is dropped after the checks pass.
		if (petAttrViewListener == null) {
			a.a.o.o.b();
			return;
		}

		switch (actionId) {
		case PET_RESET_TALENT:
			petAttrViewListener.resetTalent(pet);
			break;
		case PET_UPGRADE:
			petAttrViewListener.petUpgrade(pet);
			break;
		case PET_RESET_LEVEL:
			petAttrViewListener.resetLevel(pet);
			break;
		case PET_REMOVE:
			petAttrViewListener.petRemove(pet);
			break;
		case PET_SET_BATTLE:
			petAttrViewListener.setBattle(pet);
			break;
		case PET_UNSET_BATTLE:
			petAttrViewListener.unsetBattle(pet);
			break;
		case PET_WIPEOUT_TIREDNESS:
			petAttrViewListener.wipeoutTiredness(pet);
			break;
		}
	}

	/**
	 * Resetting talent, upgrading and resetting level are refused; all other ids are allowed.
	 */
	protected boolean isAllowedGodPetAction(int actionId) {
		boolean allowed = true;
		switch (actionId) {
		case PET_RESET_TALENT:
		case PET_UPGRADE:
		case PET_RESET_LEVEL:
			allowed = false;
			break;
		}

		return allowed;
	}

	/**
	 * False when there is no pet or no current player.
	 */
	public boolean isBattlePet() {
		if (pet != null) {
			CPlayer myPlayer = World.instance().myPlayer;
			if (myPlayer != null && myPlayer.isBattlePet(pet)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Swapping the id as well as the label makes the next click dispatch the opposite battle
	 * action.
	 */
	@Override
	public void refresh() {

		refreshPetInfoView(pet);

		if (toBattleButton != null) {

			if (isBattlePet()) {
				toBattleButton.a(GameText.getText(2131034661));
				toBattleButton.setId(PET_UNSET_BATTLE);
			} else {
				toBattleButton.a(GameText.getText(2131034662));
				toBattleButton.setId(PET_SET_BATTLE);
			}
		}
	}

	/**
	 * The info view is drawn after the base view, so it paints on top.
	 */
	public void render(j canvas) {

		super.render(canvas);

		if (petInfoView != null) {
			petInfoView.render(canvas);
		}
	}

	/**
	 * The battle button is not relabelled here; call refresh afterwards to bring it in line with
	 * the new pet.
	 */
	public void setPet(ah pet) {
		this.pet = pet;
		petInfoView.refreshByObject(pet);
	}

	public void setPetAttrViewListener(PetAttrViewListener listener) {
		this.petAttrViewListener = listener;
	}

}
