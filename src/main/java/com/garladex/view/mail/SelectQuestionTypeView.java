/*
 * Popup offering question types 1 to 4 to a GM mail editor. The codes are boxed into a list for
 * QuestionTypeListView, and choosing one closes the popup and passes the byte to the
 * GMEditViewListener's refreshType.
 */
package com.garladex.view.mail;

import a.a.o.o;
import a.a.o.x;

import android.content.Context;

import com.garladex.text.GameText;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupView;

import java.util.ArrayList;
import java.util.List;

public class SelectQuestionTypeView extends PopupView {
	private static final int LIST_HEIGHT = 335;
	private GMEditMailView.GMEditViewListener gmEditViewListener;
	private byte[] typeArray;

	public SelectQuestionTypeView(Context context) {
		super(context, GameText.getText(2131034998), PopupView.PopupStyle.MID, false);
		byte[] types = new byte[]{1, 2, 3, 4};
		this.typeArray = types;
		this.initUI();
	}

	private MenuView.MenuViewListener createMenuViewListener() {
		return new MenuView.MenuViewListener() {
			public void onMenuViewClick(MenuView view) {
				SelectQuestionTypeView.this.handleSelectMenuView(view);
			}
		};
	}

	/**
	 * Keeps the array's order, so the menu's selectable objects are the Byte values 1, 2, 3 and 4.
	 */
	private List getTypeList() {
		ArrayList list = new ArrayList();
		byte[] types = this.typeArray;
		int length = types.length;

		for(int i = 0; i < length; ++i) {
			list.add(Byte.valueOf(types[i]));
		}

		return list;
	}

	private void initUI() {
		GameViewHelper.addTextViewTo(this, -16777216, 22, GameText.getText(2131034993), 50, 230);
		x.addAbsoluteLayoutTo(this, this.width, 335, 50, 265);
		QuestionTypeListView typeListView = new QuestionTypeListView(this.getContext(), this.getTypeList());
		typeListView.setMenuViewListener(this.createMenuViewListener());
		this.addContentView(typeListView);
	}

	/**
	 * Non-Byte selections are ignored; with no listener set, the popup stays open and refreshType
	 * is not called.
	 */
	protected void handleSelectMenuView(MenuView view) {
		Object selectedObj = view.getSelectedObj();
		if(!(selectedObj instanceof Byte)) {
			o.a();
		} else {
			Byte type = (Byte)selectedObj;
			String msg = "obj:" + type;
			o.a();
			if(this.gmEditViewListener == null) {
				o.a();
			} else {
				this.removeFromParent();
				byte typeValue = type.byteValue();
				this.gmEditViewListener.refreshType(typeValue);
			}
		}
	}

	/**
	 * Must be set before a selection is made, otherwise the chosen type is dropped.
	 */
	public void setGMEditViewListener(GMEditMailView.GMEditViewListener gmEditViewListener) {
		this.gmEditViewListener = gmEditViewListener;
	}
}
