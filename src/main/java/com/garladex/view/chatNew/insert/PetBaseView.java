/*
 * Lays out a pet picker in three vertical bands: a PetInfoView at the top, a panel with detail and
 * select buttons under it, and a pet menu below. Button clicks read the menu's selection as an ah
 * and route it to the owning ChatInsertPetView. Detail goes to browsePetInfo, and select goes to
 * its listener. refreshInfoView shows a given pet in the info panel.
 */
package com.garladex.view.chatNew.insert;

import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.util.ButtonHelper;
import com.garladex.view.common.menuButton.PetMenuButton;
import com.garladex.view.common.menuView.PetMenuView;
import com.garladex.view.pet.PetInfoView;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.MenuButton;

import empire.common.data.ah;

class PetBaseView extends BaseInfoMenuView {
	private static final int BUTTON_ID_DETAIL = 1;
	private static final int BUTTON_ID_SELECT = 2;
	private static final int BUTTON_W = 116;
	private static final int BUTTON_H = 56;
	private static final int BUTTON_PADDING = 10;
	/**
	 * These layout values are instance finals set in the constructor; they must be assigned before
	 * initUI runs, or its helpers would read 0.
	 */
	private final int SPACING;
	private final int INFO_Y;
	private final int INFO_W;
	private final int INFO_H;
	private final int ACTION_BUTTON_PANEL_Y;
	private final int ACTION_BUTTON_PANEL_W;
	private final int ACTION_BUTTON_PANEL_H;
	private final int MENU_Y;
	private final int MENU_W;
	final ChatInsertPetView chatView;

	public PetBaseView(ChatInsertPetView chatInsertPetView, Context context) {
		super(context, BaseViewStyle.POPUP_BIG);
		this.SPACING = 5;
		this.INFO_Y = this.SPACING;
		this.INFO_W = 380;
		this.INFO_H = 200;
		// Bands stack downward: INFO_Y = 5, the button panel starts at 5 + 200 = 205, and MENU_Y =
		// 205 + 76 + 5 = 286.
		this.ACTION_BUTTON_PANEL_Y = this.INFO_Y + this.INFO_H;
		this.ACTION_BUTTON_PANEL_W = 380;
		this.ACTION_BUTTON_PANEL_H = 76;
		this.MENU_Y = this.ACTION_BUTTON_PANEL_Y + this.ACTION_BUTTON_PANEL_H
				+ this.SPACING;
		this.MENU_W = 380;
		this.chatView = chatInsertPetView;
		// Called last because the init methods read every layout field assigned above.
		initUI();
	}

	private void addActionButtonTo(AbsoluteLayout absoluteLayout, int width) {
		if (absoluteLayout != null) {
			ButtonHelper
					.addTextImageNormalButtonTo(absoluteLayout,
							this.onClickListener, BUTTON_ID_DETAIL, "查看详细",
							BUTTON_W, BUTTON_H, BUTTON_PADDING, BUTTON_PADDING);
			// The select button is right-aligned inside the panel at 380 - 116 - 10 = 254; both
			// buttons sit 10 pixels from the panel's top.
			ButtonHelper.addTextImageNormalButtonTo(absoluteLayout,
					this.onClickListener, BUTTON_ID_SELECT, "选择", BUTTON_W,
					BUTTON_H, width - BUTTON_W - BUTTON_PADDING,
					BUTTON_PADDING);
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			boolean b = (view == null);
			if (!b) {
				GameSound.instance().play(2);
				int id = view.getId();
				ah selectedPet = getSelectedPet();
				boolean b2;
				// A null selection calls o.b() and skips both actions.
				if (selectedPet == null) {
					o.b();
					b2 = true;
				} else {
					b2 = false;
				}
				if (!b2) {
					switch (id) {
					case 1:
						chatView.browsePetInfo(selectedPet);
						break;
					case 2:
						if (chatView.listener != null) {
							chatView.listener.petSelected(selectedPet);
						}
						break;
					}
				}
			}
		}
	};

	final ah getSelectedPet() {
		ah return1;
		if (menuView == null) {
			o.b();
			return1 = null;
		} else {
			Object selectedObj = menuView.getSelectedObj();
			// Null when nothing is selected, when the selection is not an ah, or when menuView is
			// null.
			return1 = ((selectedObj != null) && (selectedObj instanceof ah)) ? (ah) selectedObj
					: null;
		}
		return return1;
	}

	private void initActionButtons() {
		// Centers the 380-wide button panel horizontally at x = (viewWidth - 380) / 2, directly
		// under the info view.
		final AbsoluteLayout addAbsoluteLayoutTo = x.addAbsoluteLayoutTo(this,
				ACTION_BUTTON_PANEL_W, ACTION_BUTTON_PANEL_H,
				(this.getViewWidth() - ACTION_BUTTON_PANEL_W) / 2,
				ACTION_BUTTON_PANEL_Y);
		x.addBackgroundImageViewTo(addAbsoluteLayoutTo, 2130837746);
		addActionButtonTo(addAbsoluteLayoutTo, this.ACTION_BUTTON_PANEL_W);
	}

	private void initInfoView() {
		final PetInfoView infoView = new PetInfoView(this.getContext(), false,
				false);
		// Same centering as the button panel, so the info view and the panel line up.
		int x = (this.getViewWidth() - INFO_W) / 2;
		this.addView(infoView, k.a(INFO_W, INFO_H, x, INFO_Y));
		// Stored in the inherited infoView field so that getPetInfoView can find it later.
		this.infoView = infoView;
	}

	private void initMenuView() {
		final PetMenuView petMenuView = new PetMenuView(this.getContext(), null, MenuButton.MenuSize.POPUP_HALF,
				PetMenuButton.PetMenuType.TRADE_LIST);
		final int x = (getViewWidth() - this.MENU_W) / 2;
		// The menu fills the remaining height less 20 pixels, for example 600 - 286 - 20 = 294 for
		// a 600-high view.
		final int n = getViewHeight() - this.MENU_Y - this.SPACING * 4;
		this.addMenuView(petMenuView, this.MENU_W, n, x, this.MENU_Y);
	}

	private void initUI() {
		this.initInfoView();
		this.initActionButtons();
		this.initMenuView();
	}

	protected PetInfoView getPetInfoView() {
		PetInfoView result = null;
		// Returns null if infoView was never set or holds another view type; callers must check.
		if (this.infoView != null && this.infoView instanceof PetInfoView) {
			result = (PetInfoView) this.infoView;
		}
		return result;
	}

	public void refreshInfoView(final Object obj) {
		// Objects that are not an ah are ignored, so the info panel keeps its current pet.
		if (obj != null && obj instanceof ah) {
			final ah pet = (ah) obj;
			final PetInfoView petInfoView = this.getPetInfoView();
			if (petInfoView != null) {
				petInfoView.setPet(pet);
			}
		}
	}
}
