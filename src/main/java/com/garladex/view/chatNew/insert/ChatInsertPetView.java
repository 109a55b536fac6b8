/*
 * Popup for choosing one of the player's pets to insert into chat. A PetMenuInfoView lists the
 * pets and carries two action buttons. The detail button opens a PetPopupView for the selected pet
 * on top of this popup. The select button hands the pet to ChatInsertPetViewListener. The
 * one-argument constructor loads the list from World.
 */
package com.garladex.view.chatNew.insert;

import a.a.j.j;
import a.a.o.o;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.view.pet.PetPopupView;
import com.garladex.widget.PetMenuInfoView;
import com.garladex.widget.PopupView;
import com.garladex.world.World;

import empire.common.data.ah;

import java.util.List;

public class ChatInsertPetView extends PopupView {
	private static final int BUTTON_ID_DETAIL = 1;
	private static final int BUTTON_ID_SELECT = 2;
	ChatInsertPetViewListener listener;
	PetMenuInfoView menuInfoView = null;

	public ChatInsertPetView(Context context) {
		// The list is read once here, so later changes need setPetList.
		this(context, World.instance().getMyPetList());
	}

	public ChatInsertPetView(Context context, List list) {
		super(context, "选择宠物", PopupView.PopupStyle.BIG, false, false);
		menuInfoView = new PetMenuInfoView(getContext());
		setupAction(this.menuInfoView);
		// Index -1 appends the view after any existing children of the content panel.
		addContentPanel().addView(this.menuInfoView, -1);
		setPetList(list);
	}

	private void addPetBaseView(PetBaseView petBaseView) {
		addContentPanel().addView(petBaseView, -1);
	}

	/**
	 * Package-private because PetBaseView also calls it through its chatView field; a null pet
	 * opens nothing.
	 */
	final void browsePetInfo(final ah pet) {
		if (pet != null) {
			addPopupView(new PetPopupView(getContext(), "查看", pet, false));
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			boolean b = (view == null);
			if (!b) {
				GameSound.instance().play(2);
				boolean b2 = (menuInfoView == null);
				if (!b2) {
					int id = view.getId();
					ah selectedPet = menuInfoView.getSelectedPet();
					boolean b3;
					// With no pet selected, o.b() is called and neither button acts.
					if (selectedPet == null) {
						o.b();
						b3 = true;
					} else {
						b3 = false;
					}
					if (!b3) {
						switch (id) {
						case 1: {
							browsePetInfo(selectedPet);
						}
							break;

						case 2:
							if (listener != null) {
								listener.petSelected(selectedPet);
							}
							break;
						}
					}
				}
			}
		}
	};

	private void setupAction(PetMenuInfoView menuInfoView2) {
		boolean b = (menuInfoView2 == null);
		if (b) {
			return;
		}
		// The id and label arrays are parallel, index by index; the middle slot pairs -1 with an
		// empty label.
		int[] array = { BUTTON_ID_DETAIL, -1, BUTTON_ID_SELECT };
		String[] array2 = { "查看详细", "", "选择" };
		menuInfoView2.addActionButtons(onClickListener, array, array2);
	}

	@Override
	public void render(j graphics) {
		super.render(graphics);

		if (menuInfoView != null) {
			menuInfoView.render(graphics);
		}
		// Child popups are drawn last, so a detail popup opened by browsePetInfo appears over the
		// pet menu.
		renderAllPopupView(graphics);
	}

	public void setListener(ChatInsertPetViewListener listener) {
		this.listener = listener;
	}

	public void setPetList(List list) {

		if (menuInfoView != null) {
			menuInfoView.setPetList(list);
		}
	}

	public interface ChatInsertPetViewListener {
		void petSelected(ah pet);
	}

}
