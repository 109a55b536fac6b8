/*
 * Stacks a pet's main attribute panel above an optional battle attribute panel and forwards a pet
 * to both. The battle panel is placed SPACING pixels below the main panel's height.
 * getSuggestHeight adds the same amounts, so the reported size matches this layout, while the
 * width comes from the main panel alone.
 */
package com.garladex.view.pet;

import a.a.j.j;

import android.content.Context;

import com.garladex.data.CPet;
import com.garladex.view.common.BattleAttrView;
import com.garladex.view.common.PetMainAttrView;
import com.garladex.widget.InfoView;

import empire.common.data.ah;

public class PetInfoView extends InfoView {

	private static final int	SPACING	= 2;
	private PetMainAttrView		mainAttrView	= null;
	private BattleAttrView	battleAttrView	= null;

	public PetInfoView(Context context, boolean hasBattleAttr, boolean statusVisible) {
		super(context);
		initUI(hasBattleAttr, statusVisible);
	}

	private void initUI(boolean hasBattleAttr, boolean statusVisible) {
		int height = 0;
		// createMainAttrView is protected, so a subclass may return null; the battle panel then
		// starts at offset 0.
		this.mainAttrView = createMainAttrView(statusVisible, 0);
		if (this.mainAttrView != null){
			height = this.mainAttrView.getViewHeight() + SPACING + height;
		}
		if (hasBattleAttr) {
			this.battleAttrView = createBattleAttrView(height);
		}
	}

	protected PetMainAttrView createMainAttrView(boolean statusVisible, int offsetY){
		PetMainAttrView view = new PetMainAttrView(this.getContext());
		view.setStatusVisible(statusVisible);
		LayoutParams lp = view.getLP(0, offsetY);
		addView(view, lp);
		return view;
	}

	private BattleAttrView createBattleAttrView(int offsetY){
		BattleAttrView view = new BattleAttrView(this.getContext(), BattleAttrView.BattleAttrViewType.PetModel);
		addView(view, view.getLP(0, offsetY));
		return view;
	}

	public void setPet(ah pet) {
		// A null pet leaves both panels showing their previous data.
		if (pet == null) {
			return;
		}
		if (this.mainAttrView != null) {
			this.mainAttrView.setPet(pet);
		}
		if (this.battleAttrView != null){
			this.battleAttrView.setModel(pet);
		}
	}

	public void setCPet(CPet cPet) {
		if(cPet != null) {
			ah pet = cPet.getData();
			setPet(pet);
		}
	}

	public void refreshByObject(ah pet) {
		setPet(pet);
	}

	public void setStatusVisible(boolean visible){
		if (this.mainAttrView != null) {
			this.mainAttrView.setStatusVisible(visible);
		}
	}

	@Override
	public void render(j canvas) {
		// Only the main panel is rendered here; the battle panel gets no render call from this
		// view.
		if (mainAttrView != null){
			mainAttrView.render(canvas);
		}
	}

	@Override
	public void clean() {
		if (this.mainAttrView != null) {
			this.mainAttrView.clean();
		}
	}

	public int getSuggestWidth() {
		return this.mainAttrView == null ? -1 : this.mainAttrView.getViewWidth();
	}

	public int getSuggestHeight() {
		int height = 0;
		if (this.mainAttrView != null){
			height = this.mainAttrView.getViewHeight() + height;
		}
		if (this.battleAttrView != null) {
			height += SPACING;
			height += this.battleAttrView.getViewHeight();
		}
		// -1 marks an empty view, matching getSuggestWidth. Example: a main height of 300 and a
		// battle height of 200 give 300 + 2 + 200 = 502.
		if (height <= 0) {
			height = -1;
		}
		return height;
	}

	@Override
	public int getViewHeight() {
		return getSuggestHeight();
	}

	@Override
	public int getViewWidth() {
		return getSuggestWidth();
	}

	public BattleAttrView getBattleAttrView() {
		return this.battleAttrView;
	}
}
