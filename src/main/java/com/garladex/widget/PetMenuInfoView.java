/*
 * Builds a pet picker inside a big popup. It stacks a PetInfoView at the top, a button panel under
 * it and a PetMenuView of half-size buttons below, each centred from getViewWidth. initUI adds
 * them in that order. getSelectedPet reads the menu's current selection as an ah. refreshInfoView
 * passes an ah to the info view, and setPetList hands a non-empty list to refreshMenuView.
 */
package com.garladex.widget;

import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.util.ButtonHelper;
import com.garladex.view.common.menuButton.PetMenuButton;
import com.garladex.view.common.menuView.PetMenuView;
import com.garladex.view.pet.PetInfoView;

import empire.common.data.ah;

import java.util.List;

public class PetMenuInfoView extends BaseInfoMenuView{
	private AbsoluteLayout buttonPanel;
	
	public PetMenuInfoView(Context context) {
		super(context,BaseViewStyle.POPUP_BIG);	
		
		this.initUI();	
	}
	
	/******* ui *********/
	private final int SPACING = 5;
	private final int INFO_Y = SPACING;
	private final int INFO_W = 380;
	private final int INFO_H = 200;
	/**
	 * The menu starts below the info view and the 76-high button panel: 5 + 200 + 76 + 5 = 286.
	 */
	private final int MENU_Y = INFO_Y + INFO_H + 76 + SPACING;
	private final int MENU_W = INFO_W;
	
	private final int ACTION_BUTTON_PANEL_Y = INFO_Y + INFO_H;
	private final int ACTION_BUTTON_PANEL_W = MENU_W;
	private final int ACTION_BUTTON_PANEL_H = 76;
	
	/********* action **********/
	private final static int BUTTON_ID_SELECT = 2;
	private final static int BUTTON_ID_DETAIL = 1;
	
	
	private final static int BUTTON_W = 116;
	
	private final static int BUTTON_H = 56;
	
	private final static int BUTTON_PADDING = 10;
	
	
	private void addActionButtonTo(AbsoluteLayout container ,int width){
		if(container == null){
			return;
		}
		
		ButtonHelper.addTextImageNormalButtonTo(container, null, BUTTON_ID_DETAIL,  "查看详细", BUTTON_W , BUTTON_H, BUTTON_PADDING, BUTTON_PADDING);
		
		int left = width - BUTTON_W - BUTTON_PADDING;
		ButtonHelper.addTextImageNormalButtonTo(container, null, BUTTON_ID_SELECT,  "选择", BUTTON_W , BUTTON_H, left, BUTTON_PADDING);
	}
	
	private void initActionButtonPanel(){
		// The panel is centred: for a view width W its left edge is (W - 380) / 2, and its top is
		// 205, directly under the info view.
		AbsoluteLayout container = x.addAbsoluteLayoutTo(this, ACTION_BUTTON_PANEL_W, ACTION_BUTTON_PANEL_H,  (this.getViewWidth() - ACTION_BUTTON_PANEL_W)/2, ACTION_BUTTON_PANEL_Y);
		
		x.addBackgroundImageViewTo(container, 2130837746);
		
		buttonPanel = container;
	}
	
	private void initInfoView(){
		PetInfoView petInfoView = new PetInfoView(this.getContext(),false,false);
		addView(petInfoView, k.a(INFO_W, INFO_H,  (this.getViewWidth() - INFO_W)/2, INFO_Y));
		
		// Kept in infoView, which getPetInfoView casts back.
		this.infoView = petInfoView;
	}
	
	private void initMenuView(){
		PetMenuView menuView = new PetMenuView(this.getContext(), null, MenuButton.MenuSize.POPUP_HALF,PetMenuButton.PetMenuType.TRADE_LIST);
		
		int x = (this.getViewWidth() - MENU_W)/2;
				
		// The menu height runs from MENU_Y to 20 above the view's bottom: getViewHeight() - 286 -
		// 20.
		addMenuView(menuView, MENU_W, this.getViewHeight() - MENU_Y - 20, x, MENU_Y);
	}
	
	private void initUI() {
		this.initInfoView();
		
		this.initActionButtonPanel();
		
		this.initMenuView();
	}
	
	public void addActionButtons(View.OnClickListener l, int[] resID, String[] strText) {
		// Missing ids or texts add nothing. A text array shorter than the ids gives the extra
		// buttons empty labels.
		if (resID == null || resID.length <= 0 || strText == null) {
			return;
		}
		
		// The 365-wide row is split evenly with a gap of 5 after each button: three ids give width
		// 365/3 - 5 = 116 at left 10, 131 and 252.
		int width = 365/resID.length - 5;
		int left = 10;
		int height = BUTTON_H;
		
		for (int i = 0; i < resID.length; i++) {
			int id = resID[i];
			String text = (i < strText.length)? strText[i] : "";
			
			// A negative id skips its button but keeps its slot, since left still advances.
			if (id >= 0) {
				ButtonHelper.addTextImageNormalButtonTo(buttonPanel, l, id, text, width, height, left, 10);
			}
			
			left += width + 5;
		}
	}
	
	public PetInfoView getPetInfoView(){
		if(this.infoView == null || !(this.infoView instanceof PetInfoView)){
			return null;
		}
		
		return (PetInfoView)this.infoView;
	}
	
	public ah getSelectedPet(){
		if(this.menuView == null){
			o.b();
			return null;
		}
		
		Object obj = this.menuView.getSelectedObj();
		
		if(obj == null || !(obj instanceof ah)){
			return null;
		}
		
		ah pet = (ah)obj;
		
		return pet;
	}
	
	//@IMPLEMENT
	@Override
	public void refreshInfoView(Object info) {
		if(info == null || !(info instanceof ah)){
			return ;
		}
		
		ah pet = (ah)info;
		
		PetInfoView petInfoView = this.getPetInfoView();
		
		if(petInfoView == null){
			return;
		}
		
		petInfoView.setPet(pet);
	}

	
	public void setPetList(List petList) {
		// A null or empty list leaves the menu unchanged. Only a non-empty list is passed on, with
		// false as refreshMenuView's second argument.
		boolean error = petList == null;	
		
		if(error){
			o.a();
		}
		
		int size = petList != null? petList.size() : 0;
		error = size <= 0;
		
		if(error){
			o.a();
		}else{
			this.refreshMenuView(petList, false);
		}
	}
}
