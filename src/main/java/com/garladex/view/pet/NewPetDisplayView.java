/*
 * Shows the player's pet slots as swipeable pages, with a "count / max" label on top and one dot
 * per page below. updateData copies the pet list and slot limit from World into the shared
 * NewPetListAdapter. updateUI then attaches that adapter to the gallery, rewrites the label and
 * rebuilds the dots, and selectPage puts the gallery and dot highlight on currentPage. The
 * constructor runs initUI before refreshALL because updateUI needs the gallery to exist. A tap
 * reads the slot last touched inside the adapter's grid: a locked slot asks the listener to
 * confirm buying a slot, and an occupied one records the pet and asks the listener to show it.
 */
package com.garladex.view.pet;

import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;
import a.a.p.f;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.data.CPlayer;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.ah;

import java.util.ArrayList;

public class NewPetDisplayView extends BaseInfoMenuView {

	/**
	 * Height of the count label; the gallery is laid out at this y so it starts just below the
	 * label.
	 */
	private static final int PET_COUNT_HEIGHT = 20;

	private PetListDisplayViewListener displayViewListener;

	private TextView petCountTextView = null;

	/**
	 * Index of the highlighted dot; updatePageIndicator reads it as the old page, so it must
	 * change only after the indicator is updated.
	 */
	int currentPage = 0;

	/**
	 * Taken straight from the player, null when there is no player; updatePetCount counts null as
	 * zero pets.
	 */
	private ArrayList petList = null;

	private int maxCount = 0;

	private f gallery;

	/**
	 * One image per page, or null when there is a single page, which makes onItemSelected and
	 * setPageDot do nothing.
	 */
	ImageView[] dots;

	public NewPetDisplayView(Context context) {
		super(context, BaseViewStyle.FULL);
		initUI();
		refreshALL();
	}

	private void clickAddPetProcess(int index) {
		if (displayViewListener != null) {
			displayViewListener.addPetConfirmView(index);
		}
	}

	/**
	 * Old dots are removed first so repeated refreshes do not stack images; without a gallery and
	 * adapter the method returns leaving dots null.
	 */
	private void createPageIndicator(int count) {

		if (dots != null) {
			for (int i = 0; i < dots.length; i++) {
				removeView(dots[i]);
			}
			dots = null;
		}

		if ((gallery != null) && (gallery.getAdapter() != null)) {
		} else {
			o.b();
			return;
		}

		// Dots are centred 40 apart: with viewWidth 480 and 3 pages, dots_x = (480 - 80) / 2 =
		// 200, giving x of 200, 240 and 280.
		if (count > 1) {

			dots = new ImageView[count];
			int dot_spacing = 40;
			int dots_x = (viewWidth - ((count - 1) * dot_spacing)) / 2;
			int dots_y = viewHeight - 29;
			for (int i = 0; i < count; ++i) {
				dots[i] = x.addImageViewTo(this,
						2130838224, 30, 29, dots_x
								+ (dot_spacing * i), dots_y);
			}
		}

	}

	private void initGalleryView() {

		gallery = new f(getContext());
		gallery.setPadding(0, 0, 0, 0);
		gallery.setSpacing(0);
		gallery.setOnItemClickListener(galleryOnItemListener);
		gallery.setOnItemSelectedListener(galleryOnItemSelectedListener);
		AbsoluteLayout.LayoutParams params = k.a(
				480, 600, 0, PET_COUNT_HEIGHT);
		addView(gallery, params);
	}

	private void initPetCount() {
		petCountTextView = x.addTextViewTo(this,
				0xff000000, 18, "", viewWidth, PET_COUNT_HEIGHT,
				0, 0);
		petCountTextView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}

	/**
	 * currentPage is assigned first, so updatePageIndicator clears and then sets the same dot,
	 * leaving that page highlighted.
	 */
	private void selectPage(int page) {
		currentPage = page;
		updatePageIndicator(currentPage);
		gallery.setSelection(currentPage);
	}

	/**
	 * selectedPet is stored before notifying, so the listener can read it back through
	 * getSelectedPet.
	 */
	public void clickPetProcess(ah pet) {
		selectedPet = pet;

		if (displayViewListener != null) {
			displayViewListener.showPetInfo(pet);
		}
	}

	private ah selectedPet = null;

	public ah getSelectedPet() {
		return selectedPet;
	}

	private NewPetListAdapter petListAdapter = new NewPetListAdapter();

	/**
	 * Uses the slot recorded by the grid's touch listener, not the gallery's click position.
	 */
	protected PetSlotView getSelectedSlotView() {
		return petListAdapter == null ? null : petListAdapter
				.getTouchedSlotView();
	}

	/**
	 * Selection is cleared first, so a locked or empty slot leaves getSelectedPet returning null;
	 * the buy cost is looked up by how many slots exceed the default count.
	 */
	protected void handleSlotView(PetSlotView slotView) {
		selectedPet = null;

		if (slotView != null) {
			if (slotView.isLocked()) {
				clickAddPetProcess(GameCfg.getCostBuyPetSlot(World.instance()
						.getMyMaxPetCount()
						- GameCfg.DEFAULT_PET_SLOT_COUNT));
			} else {
				ah touchedPet = slotView.getPet();
				if (touchedPet != null) {
					clickPetProcess(touchedPet);
				}
			}
		}
	}

	AdapterView.OnItemSelectedListener galleryOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView parent, View keyView,
				int position, long id) {
			String msg = "onItemSelected!! position=" + position;
			o.a();

			// With a single page there are no dots and no page to track.
			if (null == dots) {
				return;
			}

			// The indicator is updated before currentPage changes because it clears the dot at the
			// old value; moving from page 0 to 2 clears dot 0, sets dot 2, then stores 2.
			if (position != currentPage) {
				updatePageIndicator(position);
				currentPage = position;
			}

		}

		public void onNothingSelected(AdapterView arg0) {

		}
	};

	AdapterView.OnItemClickListener galleryOnItemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView parent, View keyView, int position,
				long id) {

			// The clicked position is ignored; the slot comes from the adapter's last touch.
			PetSlotView slotView = getSelectedSlotView();

			handleSlotView(slotView);
		}
	};

	public void initUI() {
		initPetCount();
		initGalleryView();
	}

	/**
	 * Data must reach the adapter before updateUI counts its pages, and the page is reselected
	 * after the dots are rebuilt so gallery and highlight agree.
	 */
	public void refreshALL() {
		updateData();
		updateUI();
		selectPage(currentPage);
	}

	public void refreshPetListAdapter() {
		refreshALL();
	}

	/**
	 * The adapter draws only the grid it built last; popups are drawn after it so they sit on top.
	 */
	public void render(j canvas) {

		if (petListAdapter != null) {
			petListAdapter.render(canvas);
		}

		renderAllPopupView(canvas);
	}

	/**
	 * Out-of-range pages and a missing dot array are ignored.
	 */
	public void setPageDot(int pageNo, boolean isSelect) {

		int resource = isSelect ? 2130838225
				: 2130838224;

		if ((null == dots) || (pageNo < 0) || (pageNo >= dots.length)) {
			return;
		}

		dots[pageNo].setImageResource(resource);
	}

	public void setViewListener(PetListDisplayViewListener listener) {
		displayViewListener = listener;
	}

	public void updateData() {
		CPlayer myRole = World.instance().myPlayer;

		petList = myRole == null ? null : myRole.getPetList();

		maxCount = World.instance().getMyMaxPetCount();

		petListAdapter.setMaxCount(maxCount);
		petListAdapter.setPetList(petList);
	}

	/**
	 * The parameter shadows the field: this.currentPage is the page being left, the argument the
	 * page being entered.
	 */
	public void updatePageIndicator(int currentPage) {
		setPageDot(this.currentPage, false);
		setPageDot(currentPage, true);
	}

	/**
	 * For 6 pets of 6 slots the text "6 / 6" gets the alert colour; the label text and a
	 * full-width colon are then put in front.
	 */
	public void updatePetCount() {
		int count = petList == null ? 0 : petList.size();
		String str = String.format("%d / %d", count, maxCount);
		if (count == maxCount) {
			str = GameText.addColor(GameStyle.COLOR_ALERT, str);
		}

		str = GameText.getText(2131034701) + "： " + str;
		x.setHTMLText(petCountTextView, str);
	}

	/**
	 * The adapter is set again on each refresh so the gallery rebuilds its pages; the dot count
	 * follows the adapter's page count.
	 */
	public void updateUI() {
		gallery.setAdapter(petListAdapter);
		updatePetCount();
		createPageIndicator(petListAdapter.getCount());
	}

}
