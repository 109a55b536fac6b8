/*
 * Edits the six quick chat messages kept in the ChatQuickMsgSetting singleton, one input field per
 * message. The constructor snapshots the setting as bytes before building the fields. Reset loads
 * that snapshot back into the singleton and refreshes the fields. Save writes each trimmed field
 * into its slot and then persists the setting. refresh indexes editTextArray, so it relies on
 * initUI having already run.
 */
package com.garladex.view.setting;

import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.garladex.audio.GameSound;
import com.garladex.data.ChatQuickMsgSetting;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;

public class ChatSettingView extends BaseView {
	private static final int HEIGHT_BUTTON = 62;
	private static final int HEIGHT_EDIT_TEXT = 45;
	private static final int EDIT_TEXT_BG_RES_ID = 2130838475;

	private static final int CLICK_ID_RESET = 5;
	private static final int CLICK_ID_SAVE = 6;
	
	private EditText[] editTextArray;
	/**
	 * Taken only once in the constructor, so reset returns to the values present when the view
	 * opened, even after a save.
	 */
	private byte[] originalSetting;
	
	public ChatSettingView(Context context) {
		super(context, BaseViewStyle.POPUP_BIG);
		originalSetting = ChatQuickMsgSetting.instance().toByte();
		initUI();
	}

	private void addActionButton() {
		// Both 112-wide buttons sit 6 pixels above the bottom edge, one 10 pixels from the left
		// and one 10 pixels from the right (left = width - 122).
		int top = getViewHeight() - HEIGHT_BUTTON - 6;
		
		String log = "addActionButton(), y=" + top;
		o.a();

		ButtonHelper.addTextImageButtonTo(this,
				onClicklistener, CLICK_ID_RESET, ButtonImageType.NORMAL, "重置",
				112, HEIGHT_BUTTON, 10, top);
		
		int left = getViewWidth() - 112 - 10;
		ButtonHelper.addTextImageButtonTo(this,
				onClicklistener, CLICK_ID_SAVE, ButtonImageType.NORMAL, "保存", 112,
				HEIGHT_BUTTON, left, top);
	}

	/**
	 * Each field's top is viewTop + (45 + margin) * index; with margin 20, field 2 sits at 25 +
	 * 130 = 155.
	 */
	private EditText addEditTextView(int index, int viewTop, int margin) {
		EditText editText = x.addEditTextTo(this, EDIT_TEXT_BG_RES_ID, true,
				ChatQuickMsgSetting.instance().getQuickChatMsg(index), getViewWidth() - 12,
				HEIGHT_EDIT_TEXT, 6, viewTop + (HEIGHT_EDIT_TEXT + margin) * index);
		editText.setTextColor(Color.WHITE);
		x.setTextSize(editText, 18.0F);
		editText.setHint("输入快捷用语");
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		return editText;
	}
	
	final void clickReset(){
		ChatQuickMsgSetting.instance().fromByte(originalSetting);
		refresh();
	}
	
	/**
	 * Slots whose field is missing are saved as empty strings.
	 */
	final void clickSave(){
		for(int i = 0 ; i < 6 ; i++){
			String text = getTextInEditText(i);
			ChatQuickMsgSetting.instance().setQuickChatMsg(text, i);
		}
		ChatQuickMsgSetting.instance().saveSetting();
	}
	
	/**
	 * Returns an empty string for any missing array, field or text, so callers never get null.
	 */
	private String getTextInEditText(int index){
		String resultText = "";
		if(editTextArray == null)return resultText;
		if(index < 0 || index >= editTextArray.length)return resultText;
		EditText editText = editTextArray[index];
		if(editText == null)return resultText;
		Editable editable = editText.getText();
		if(editable == null)return resultText;
		return editable.toString().trim();
	}

	private void initUI(){
		int topSpace = 25;
		// Spreads the height left over after the top gap, the buttons, a 15-pixel gap and six
		// fields across six spacings; for a height of 500, (500-25-62-15-270)/6 = 21 with integer
		// division.
		int margin = (getViewHeight() - topSpace - HEIGHT_BUTTON - 15
				- HEIGHT_EDIT_TEXT
				* 6)
				/ 6;
		editTextArray = new EditText[6];
		for(int i = 0 ; i < 6 ; i++){
			editTextArray[i] = addEditTextView(i, topSpace, margin);
		}
		addActionButton();
	}

	private OnClickListener onClicklistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			GameSound.instance().play(2);
			int id = v.getId();
			switch (id) {
			case CLICK_ID_RESET:
				clickReset();
				break;
			case CLICK_ID_SAVE:
				clickSave();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void refresh(){
		for(int i = 0 ; i < 6 ; i++){
			EditText editText = editTextArray[i];
			if(editText == null)continue;
			editText.setText(ChatQuickMsgSetting.instance().getQuickChatMsg(i));
		}
	}
}
