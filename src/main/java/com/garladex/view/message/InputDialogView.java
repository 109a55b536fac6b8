/*
 * Builds a small popup that shows a prompt line, a single-line text field capped at eight
 * characters and, when a label is given, one action button. A button click plays a sound and
 * forwards the clicked view's id through notifyViewAction to the listener, and callers read the
 * entry with getInputText.
 */
package com.garladex.view.message;

import a.a.d.d;
import a.a.o.j;
import a.a.o.x;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garladex.audio.GameSound;

public class InputDialogView extends MessageView {

	public static final int ACTION_BUTTON_OK = 1;
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			GameSound.instance().play(2);
			final int CLICK_TYPE = v.getId();
			notifyViewAction(CLICK_TYPE);
		}
	};
	
	EditText nameEditText;
	
	String buttonStr;
	String message;
	
	public InputDialogView(Context context, int id, String title, String message, String buttonStr) {
		super(context, id, title, MessageView.STYLE_SMALL, false);
		
		this.message = message;
		this.buttonStr = buttonStr;

		// The fields are assigned before addContent runs because the superclass constructor has
		// already finished by then and addContent reads message and buttonStr.
		addContent();
	}
	
	public void addContent() {
		x.addTextViewTo(this, 0xff000000, 22, message, -2, -2, startX  + 50 , startY + 70);
		
		nameEditText = x.addEditTextTo(this, 2130837582, true, "", 280, 40, startX  + 50 , startY + 105);
		nameEditText.setTextColor(0xffffffff);
		nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		nameEditText.setPadding(5, 0, 5, 0);
		nameEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		x.setTextSize(nameEditText, 22.0f);

		nameEditText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode== KeyEvent.KEYCODE_ENTER&&event. getAction()==KeyEvent.ACTION_UP){
					j.a(d.h);
				}
				// Returning false leaves the Enter release unconsumed, so the field's normal key
				// handling still runs.
				return false;
			}
		});
		
		// A null or empty label adds no button.
		if (buttonStr != null && !"".equals(buttonStr)) {
			addActionButton(buttonStr, ACTION_BUTTON_OK, 0, onClickListener);
		}
	}	
	
	/**
	 * Returns null if the text field has not been created yet.
	 */
	public String getInputText() {
		return nameEditText == null ? null : nameEditText.getText().toString();
	}
}
