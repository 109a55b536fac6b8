/*
 * Supplies the gallery with pages, each one a PetGridView built over the shared pet list and slot
 * limit. setPetList and setMaxCount have to be called before the gallery asks for views. Every
 * getView builds a fresh grid whose listener stores the touched slot in touchView. The adapter
 * keeps that grid in petGridView so render can draw it.
 */
package com.garladex.view.pet;

import a.a.j.j;
import a.a.o.k;
import a.a.o.o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;

import com.garladex.audio.GameSound;

import java.util.ArrayList;

public class NewPetListAdapter extends BaseAdapter {

	private PetGridView petGridView = null;

	private ArrayList petList = null;

	private int maxCount;

	/**
	 * For example, a limit of 12 gives 12 / 6 + 1 = 3 pages, 24 gives exactly 4, and 0 still gives
	 * 1.
	 */
	public int getCount() {
		// six pets per page; an extra page is added unless the count is 24
		int count = maxCount / 6;
		if (maxCount == 24
				&& maxCount % 6 == 0) {
		} else {
			count++;
		}

		return count;
	}

	/**
	 * Pages carry no data object, so the position itself serves as item and id.
	 */
	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int position) {

		return position;
	}

	public int getMaxCount() {
		return maxCount;
	}

	protected PetGridView.PetGridViewListener getPetGridViewListener() {
		return new PetGridView.PetGridViewListener() {
			// Records the slot so the gallery's click handler can fetch it; it stays set until the
			// next touch.
			public void viewTouched(PetSlotView slotView) {
				GameSound.instance().play(2);
				touchView = slotView;

				String msg = "PetGridViewListener: touchView setTo="
						+ touchView;
				o.a();
			}
		};
	}

	public PetSlotView touchView;

	public PetSlotView getTouchedSlotView() {
		return touchView;
	}

	/**
	 * A recycled layout is emptied and refilled with a new grid each time, so no grid state
	 * carries over between pages.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		AbsoluteLayout layout = (AbsoluteLayout) (convertView != null ? convertView
				: new AbsoluteLayout(parent.getContext()));
		layout.removeAllViews();

		PetGridView gridView = new PetGridView(parent.getContext());
		gridView.setViewListener(getPetGridViewListener());
		gridView.setPetList(petList);
		gridView.setMaxCount(getMaxCount());
		gridView.setPage(position);
		gridView.refreshView();
		layout.addView(gridView, k.c);

		// render draws only the grid from the most recent getView call.
		petGridView = gridView;

		return layout;
	}

	public void render(j canvas) {

		if (null != petGridView) {
			petGridView.render(canvas);
		}
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setPetList(ArrayList list) {
		petList = list;
	}
}
