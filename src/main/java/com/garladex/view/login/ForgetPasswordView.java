/*
 * Shows a large popup where the player enters their bound email address so that the forgotten
 * password can be sent there. intiUI places a label, an email field capped at 50 characters, an OK
 * button and a tip line. The button's click listener routes to clickOk, which checks the field.
 * When the field holds non-blank text, clickOk wraps the trimmed address in a GameAction with ID
 * 223 and hands it to b.a. Empty input only produces a toast.
 */
package com.garladex.view.login;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.x;
import a.a.p.d;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

/**
 * 忘记密码
 */
public class ForgetPasswordView extends PopupView {

	private static final int HEIGHT_EDIT_TEXT = 45;
	private static final int EDIT_TEXT_BG_RES_ID = 2130838475;

	private static final int BUT_RES_ID1 = 2130837629;
	private static final int BUT_RES_ID2 = 2130837630;

	private static final int BUT_W = 180;
	private static final int BUT_H = 82;

	private static final int CLICK_ID_OK = 1;
	private static final int MAX_MAIL_LENGTH = 50;

	private EditText editText;

	public ForgetPasswordView(Context context) {
		super(context, "忘记密码", PopupStyle.BIG);
		removeMoneyBar();
		intiUI();
	}

	private d addButton(String text, int id, int y) {
		int tColor = GameStyle.COLOR_TEXT_VIEW;
		int selColor = -1;
		int ain = 4;
		// An x of 150 with a width of 180 centres the button at 240, the middle of the 480-wide
		// tip row.
		d b = ButtonHelper.addBorderTextImageButtonTo(this,
				getOnClickListener(), id, ain, tColor, selColor, text, 24,
				BUT_RES_ID1, BUT_RES_ID2, BUT_W, BUT_H, 150, y);
		return b;
	}

	private EditText addEditTextView() {
		// The field starts at x 148, just right of the label spanning 54 to 142; the length filter
		// caps typed input at MAX_MAIL_LENGTH characters.
		EditText editText = x.addEditTextTo(this,
				EDIT_TEXT_BG_RES_ID, true, "", 250,
				HEIGHT_EDIT_TEXT, 148, 158);
		editText.setTextColor(-1);
		x.setTextSize(editText, 18.0F);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				(MAX_MAIL_LENGTH)) });
		return editText;
	}

	private void addLabel() {
		x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 22, "绑定邮箱",
				88, 40, 54, 162);
	}

	private void addTipsView() {
		String password = "密码";
		password = GameText.addColor(-9024892, password);
		String email = "你绑定的邮箱";
		email = GameText.addColor(-9024892, email);
		x.addTextViewTo(this,
				GameStyle.COLOR_TEXT_VIEW, 18, "您忘记的" + password
						+ "将发送到" + email, Gravity.CENTER,
				480, 60, 0, 252);
	}

	final void clickOk() {
		// Ignores clicks that arrive before intiUI has stored the field.
		if (editText == null) {
			return;
		}
		Editable et = editText.getText();
		if (et == null) {
			AlertHelper.showToast("请输入邮箱地址");
			return;
		}
		// Trimming makes whitespace-only input count as empty.
		String email = et.toString().trim();
		if (email == null || "".equals(email)) {
			AlertHelper.showToast("邮箱地址不能为空");
			return;
		}
		a_2 da = new GameAction(223);
		da.string0 = email;
		b.a(da);
	}

	private OnClickListener getOnClickListener() {

		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				switch (id) {
				case CLICK_ID_OK:
					clickOk();
					break;
				}
			}
		};
	}

	private void intiUI() {
		addLabel();
		editText = addEditTextView();
		addButton("确定", CLICK_ID_OK, 345);
		addTipsView();
	}
}
