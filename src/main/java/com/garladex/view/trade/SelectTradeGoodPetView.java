/*
 * Builds a popup for choosing one of the player's pets to put on sale. A PetMenuInfoView sits in
 * the content panel with two action buttons. "查看详细" stacks a PetPopupView inside this popup, and
 * "寄卖" opens SellItemPopupView on the parent GameView. Both act on the currently selected pet.
 * render draws the base popup, then the pet view, then any stacked popups. The inner
 * SelectTradeGoodPetBaseView builds a similar menu-plus-details layout on BaseInfoMenuView and
 * routes its buttons back to this view's methods.
 */
package com.garladex.view.trade;

import a.a.j.j;
import a.a.o.o;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;
import com.garladex.view.common.menuButton.PetMenuButton;
import com.garladex.view.common.menuView.PetMenuView;
import com.garladex.view.pet.PetInfoView;
import com.garladex.view.pet.PetPopupView;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView;
import com.garladex.widget.InfoView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuView;
import com.garladex.widget.PetMenuInfoView;
import com.garladex.widget.PopupView;
import com.garladex.world.World;

import empire.common.data.ah;

import java.util.List;

public class SelectTradeGoodPetView extends PopupView {

	public SelectTradeGoodPetView(Context context) {
		// With no list given, the pets come from World.instance().getMyPetList().
		this(context, World.instance().getMyPetList());
	}

	public SelectTradeGoodPetView(Context context, List list) {
		super(context, "选择宠物", PopupStyle.BIG);
		AbsoluteLayout contentPanel = addContentPanel();
		menuInfoView = new PetMenuInfoView(getContext());
		// Index -1 makes ViewGroup.addView append the child at the end.
		contentPanel.addView(menuInfoView, -1);
		// Field initializers, including onClickListener, run before this body. So the listener
		// exists when setupAction hands it over, and the null initializer of menuInfoView does not
		// overwrite this assignment.
		setupAction(menuInfoView);
		setPetList(list);
	}

	final void addSellPetView(ah pet) {
		if (pet != null) {
			SellItemPopupView dialog = new SellItemPopupView(getContext(), pet);
			
			// Unlike the detail view, the sale dialog goes to the parent GameView. If there is no
			// parent, it is dropped.
			GameView parentGameView = getParentGameView();
            if (parentGameView != null) {
            	parentGameView.addPopupView(dialog);
            }
		}
	}

	final void browsePetInfo(ah pet) {
		if (pet != null) {
            PetPopupView petView = new PetPopupView(getContext(), "查看", pet, false);
            // The detail view is stacked inside this popup and drawn by renderAllPopupView in
            // render.
            addPopupView(petView);
		}
	}
	
	private static final int BUTTON_ID_DETAIL = 1;
	private static final int BUTTON_ID_SELL = 2;
	
	PetMenuInfoView menuInfoView = null;

	private OnClickListener onClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v != null && menuInfoView != null) {
				int id = v.getId();
				
				GameSound.instance().play(2);
				
				// The selection is checked before the id switch. With no pet, the handler calls
				// o.b() and returns for either button.
				ah pet = menuInfoView.getSelectedPet();
				if (pet == null) {
					o.b();
					return;
				}
				
				switch (id) {
				case BUTTON_ID_DETAIL:
					browsePetInfo(pet);
					
					break;
				case BUTTON_ID_SELL:
					addSellPetView(pet);
					break;
				}
			}
		}
	};
	
	private void setupAction(PetMenuInfoView infoView) {
		if (infoView != null) {
			// The two arrays pair up by index. The middle slot has id -1 and empty text, which no
			// case in onClickListener handles.
			int[] actionBtnIds = {
					BUTTON_ID_DETAIL,
					-1,
					BUTTON_ID_SELL
			};
			String[] actionBtnTexts = {
					"查看详细",
					"",
					"寄卖"
			};

			infoView.addActionButtons(onClickListener, actionBtnIds, actionBtnTexts);
		}
	}
	
	@Override
	public void render(j renderer) {
		// Draw order is base popup, then pet menu and info, then stacked popups, so a detail view
		// is drawn after the list.
		super.render(renderer);
		
		if (menuInfoView != null) {
			menuInfoView.render(renderer);
		}

		renderAllPopupView(renderer);
	}
	
	public void setPetList(List list) {
		if (menuInfoView != null) {
			menuInfoView.setPetList(list);
		}
	}
	
	/**
	 * Builds a BaseInfoMenuView variant with a PetMenuView of TRADE_LIST type and a PetInfoView
	 * pane. Its buttons delegate to the outer browsePetInfo and addSellPetView through petView.
	 */
	class SelectTradeGoodPetBaseView  extends BaseInfoMenuView {


		private static final int BUTTON_ID_DETAIL = 1;
		private static final int BUTTON_ID_SELL = 2;
		private static final int BUTTON_W = 116;
		private static final int BUTTON_H = 56;
		final SelectTradeGoodPetView petView;
		public SelectTradeGoodPetBaseView(SelectTradeGoodPetView petView,
				Context context) {
			super(context, BaseView.BaseViewStyle.POPUP_BIG);
			this.petView = petView;
			initUI();
		}
		
		private void addActionButtonTo(InfoView infoView) {
			if (infoView != null) {
				int startY = 166;
				int startX;
				int buttonW = BUTTON_W;
				int buttonH = BUTTON_H;
				
				// Detail sits 23 from the left and sell sits 23 from the right, both at y 166. For
				// example, a width of 400 puts sell at 261.
				startX = 23;
				ButtonHelper.addTextImageNormalButtonTo(infoView, onClickListener, BUTTON_ID_DETAIL, "查看详细", buttonW, buttonH, startX, startY);
				
				startX = getViewWidth() - 23 - buttonW;
				ButtonHelper.addTextImageNormalButtonTo(infoView, onClickListener, BUTTON_ID_SELL, "寄卖", buttonW, buttonH, startX, startY);
			}
		}
		
		private OnClickListener onClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (view != null) {
					GameSound.instance().play(2);
					int viewId = view.getId();
					ah pet = getSelectedPet();
					if (pet == null) {
						o.b();
						return;
					}
					
					switch (viewId) {
					case BUTTON_ID_DETAIL:
						petView.browsePetInfo(pet);
						break;
					case BUTTON_ID_SELL:
						petView.addSellPetView(pet);
						break;
					}
				}
			}
		};
		
		/**
		 * Returns null if menuView is absent, nothing is selected, or the selection is not an ah.
		 */
		final ah getSelectedPet() {
			ah pet = null;
			if (menuView == null) {
				o.b();
				
			} else {
				Object selectedObj = menuView.getSelectedObj();
				if (selectedObj != null) {
					if (selectedObj instanceof ah) {
						pet = (ah) selectedObj;
					}
				}
			}
			return pet;
		}

		
		private InfoView initInfoView() {
			boolean showAction = false;
			boolean lockSkill = false;
			PetInfoView petView = new PetInfoView(getContext(), showAction, lockSkill);
			

			addActionButtonTo(petView);
			
			// The pane is stored in infoView because refreshInfoView reads that field to show the
			// chosen pet.
			infoView = petView;
			return infoView;
		}
		
		private MenuView initMenuView() {
			MenuView cMenuView = new PetMenuView(getContext(), null, MenuButton.MenuSize.POPUP_HALF, PetMenuButton.PetMenuType.TRADE_LIST);
			return cMenuView;
		}
		
		private void initUI() {
			MenuView menuView = initMenuView();
			addMenuView(menuView);
			InfoView infoView = initInfoView();
			addInfoView(infoView);
		}
		
		@Override
		public void refreshInfoView(Object obj) {
			// Only an ah shown in a PetInfoView pane updates it; anything else leaves the pane
			// unchanged.
			if (obj != null && obj instanceof ah) {
				ah pet = (ah) obj;
				if (infoView != null) {
					if (infoView instanceof PetInfoView) {
						PetInfoView pInfoView = (PetInfoView) infoView;
						pInfoView.setPet(pet);
					}
				}
			}
		}
	}
}
