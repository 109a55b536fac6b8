/*
 * Shows one page of up to six pet slots, laid out as two columns by three rows over a shared pet
 * list, and reports touches to a listener. Callers set petList, maxCount and the page, then call
 * refreshView. refreshView maps each slot to index curPage * 6 + slot and decides whether it shows
 * a pet, an empty locked add slot, or nothing. Touches are resolved to the slot under the finger
 * and passed to PetGridViewListener without consuming the event.
 */
package com.garladex.view.pet;

import a.a.d.j;
import a.a.o.k;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import empire.common.data.ah;

import java.util.ArrayList;

public class PetGridView extends j {

	public static final int	PET_NUM_PER_PAGE	= 6;
	private static final int SLOT_SPACING_X = 10;
	private static final int SLOT_SPACING_Y = 10;
	private static final int SLOT_MARGIN_X = 20;
	private static final int SLOT_MARGIN_Y = 0;

	private PetSlotView[]	slotViewArray;
	private int				maxCount;
	private int				curPage;
	protected ArrayList    petList;
	PetGridViewListener viewListener;

	public PetGridView(Context context) {
		super(context);
		initPetSlotView();
		setOnTouchListener(getViewTouchListener());
	}

	private void initPetSlotView() {
		slotViewArray = new PetSlotView[PET_NUM_PER_PAGE];
		int x = SLOT_MARGIN_X;
		int y = SLOT_MARGIN_Y;
		for (int i = 0; i < PET_NUM_PER_PAGE; i++) {
			PetSlotView mslot = new PetSlotView(this.getContext());
			// Slots start locked; only setPetGridView unlocks one.
			mslot.lock();
			LayoutParams lp = k.a(
					200, 190, x, y);
			this.addView(mslot, lp);
			mslot.setId(i);
			slotViewArray[i] = mslot;
			// Odd slots end a row, giving x 20 or 230 and y 0, 200 or 400: slot 3 sits at (230,
			// 200).
			if (i % 2 == 1) {
				y += 190 + SLOT_SPACING_Y;
				x = SLOT_MARGIN_X;
			} else {
				x += 200 + SLOT_SPACING_X;
			}
		}
	}

	protected ah getPet(int index) {
		// Out-of-range indices give null, so a slot below maxCount can still show no pet when
		// petList is shorter than maxCount.
		if (this.petList == null || index < 0 || index >= this.petList.size()) {
			return null;
		}
		return (ah) this.petList.get(index);
	}

	private int getPetIndexByPageIndex(int pageIndex){
		// 宠物view相应的宠物
		int index = this.curPage * PET_NUM_PER_PAGE + pageIndex;
		return index;
	}

	public void setPage(int page){
		// 设置当前页码
		this.curPage = page;
	}

	public void setMaxCount(int count){
		this.maxCount = count;
	}

	private PetSlotView getSlotView(int index){
		if (slotViewArray == null || index < 0 || index >= slotViewArray.length) {
			return null;
		}
		return slotViewArray[index];
	}

	private void setAddPetGrid(int gridID) {
		PetSlotView view = getSlotView(gridID);
		if (view == null) {
			return;
		}
		view.setPet(null);
		view.lock();
		view.setVisibility(View.VISIBLE);
	}
	
	private void setPetGridViewGone(int gridID) {
		// 设置gridID的view为消失
		PetSlotView view = this.getSlotView(gridID);
		if (view == null) {
			return;
		}
		view.setVisibility(View.INVISIBLE);
	}

	private void setPetGridView(ah pet, int gridID) {
		PetSlotView view = getSlotView(gridID);
		if (view == null) {
			return;
		}
		view.unlock();
		view.setPet(pet);
		view.setVisibility(View.VISIBLE);
	}

	public void refreshView() {
		int gridID;
		int index;
		ah pet;
		for (gridID = 0; gridID < PET_NUM_PER_PAGE; gridID++) {
			index = getPetIndexByPageIndex(gridID);
			pet = getPet(index);
			// Example: maxCount 8 on page 1 gives indices 6 and 7 as pets, 8 as the add slot, and
			// 9 to 11 hidden; once maxCount reaches 24 no add slot appears.
			if (index < maxCount) {
				setPetGridView(pet, gridID);
			} else if (index == maxCount && maxCount < 24) {
				setAddPetGrid(gridID);
			} else {
				setPetGridViewGone(gridID);
			}
		}
	}

	protected PetSlotView getTouchedSlotView(int x, int y) {
		if (this.slotViewArray == null) {
			return null;
		}
		int left;
		int top;
		int right;
		int bottom;
		for (PetSlotView gridView : this.slotViewArray) {
			if (gridView == null) {
				continue;
			}
			left = gridView.getLeft();
			top = gridView.getTop();
			right = gridView.getRight();
			bottom = gridView.getBottom();
			// Edges are inclusive, and the first slot containing the point decides: if it is not
			// visible the result is null without checking the rest.
			if (x < left || x > right || y < top || y > bottom) {
				continue;
			}
			if (gridView.getVisibility() == View.VISIBLE) {
				return gridView;
			}
			return null;
		}
		return null;
	}

	private View.OnTouchListener getViewTouchListener() {
		return new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				int px = (int) event.getX();
				int py = (int) event.getY();
				if (viewListener != null) {
					viewListener.viewTouched(getTouchedSlotView(px, py));
				}
				// Returning false leaves the event to other handlers; the listener receives null
				// when no visible slot is hit.
				return false;
			}
		};
	}

	@Override
	public void clean() {
	}

	@Override
	public void viewLogic() {
	}

	@Override
	public void render(a.a.j.j canvas) {
		// Every array element is created in the constructor, so the loop needs no null check.
		for (PetSlotView psv : this.slotViewArray) {
			psv.render(canvas);
		}
	}

	public void setPetList(ArrayList list) {
		this.petList = list;
	}

	public PetGridViewListener getViewListener() {
		return viewListener;
	}

	public void setViewListener(PetGridViewListener viewListener) {
		this.viewListener = viewListener;
	}

	public interface PetGridViewListener {
		void viewTouched(PetSlotView slot);
	}
}
