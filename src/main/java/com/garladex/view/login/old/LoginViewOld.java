/*
 * Builds an old-style login screen: the constructor calls addBackground for the images and labels,
 * then addView for the two prefilled input fields and the confirm button, then adds the version
 * text. A confirm tap reaches clickListener with CLICK_LOGIN, and clickLogin copies the non-empty
 * name and password into the CUser singleton, calls GameRMS.save() and passes a new a_2(2) to b.a.
 * The back key calls b.a(203) and is consumed, while clean, render and viewLogic do nothing.
 */
package com.garladex.view.login.old;

import a.a.d.a_2;
import a.a.d.b;
import a.a.d.d;
import a.a.o.j;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garladex.audio.GameSound;
import com.garladex.common.ClientVersion;
import com.garladex.data.CUser;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameRMS;

public class LoginViewOld extends GameView {

	// EditText
	EditText nameEditText;
	EditText passWordEditText;

	public static final int CONFIRM_SET_NET_CONNECT = 1;
	
	// click event id
	public static final int CLICK_LOGIN = 0;
	/**
	 * Only CLICK_LOGIN is matched in the click switch below; any other id falls to the default
	 * branch, so the click just plays the sound and calls j.a.
	 */
	public static final int CLICK_TEST = 999;
	public static final int CLICK_LOCAL_MODE = 1000;
	public static final int CLICK_LOCAL_BATTLE_ANI = 1002;
	public static final int CLICK_UPDATE_RES = 1003;
	public static final int CLICK_NDSDK = 1004;
	
	public LoginViewOld(Context context) {
		super(context);

		addBackground();
		addView();
		x.addBorderTextViewTo(this,
							  3,
							  Color.BLACK, Color.WHITE, 22,
							  ClientVersion.getVersionText(),
							  17, 350, 30);

	}

	@Override
	public void clean() {
	}

	@Override
	public void render(a.a.j.j canvas) {
	}

	@Override
	public void viewLogic() {
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// The sound and j.a(d.h) run before the null check, so they happen on every click,
			// even one with a null view.
			GameSound.instance().play(2);
			j.a(d.h);

			if (view == null) {
				o.a();
				return;
			}

			int id = view.getId();

			String str = "LoginView.onClick().view.getId() == " + id;
			o.a();

			switch (id) {
			case CLICK_LOGIN:
				clickLogin();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * GameRMS.save() and b.a run only after setNameAndPW has set the credentials on CUser; an
	 * empty field or a missing CUser skips both calls.
	 */
	final void clickLogin() {
		if (setNameAndPW()) {
			GameRMS.save();
			b.a(new a_2(2));
		}
	}

	private boolean setNameAndPW() {
		boolean isSuc = false;
		String name = getInputName();
		String pw = getInputPassword();
		// Input is not trimmed, so a name of one space passes, while name "abc" with an empty
		// password returns false and nothing is saved.
		if (name == null || pw == null || name.equals("") || pw.equals("")) {
			return isSuc;
		}

		CUser cUser = CUser.instance();
		if (cUser == null) {
			o.b();
		} else {
			cUser.setNameAndPassword(name, pw);
			isSuc = true;
		}
		return isSuc;
	}

	public String getInputName() {
		if (nameEditText == null) {
			return null;
		}
		return nameEditText.getEditableText().toString();
	}

	public String getInputPassword() {
		if (passWordEditText == null) {
			return null;
		}
		return passWordEditText.getEditableText().toString();
	}

	public void addBackground() {
		x.addImageViewTo(this, 2130837748, 480, 800, 0, 0);
		x.addImageViewTo(this, 2130837664, 305, 61, 88, 172);
		x.addImageViewTo(this, 2130837664, 305, 61, 88, 249);

		// -2 equals ViewGroup.LayoutParams.WRAP_CONTENT; the ID label passes 17, the same value as
		// Gravity.CENTER (0x10 | 0x01 = 0x11) that the password label names directly.
		int w = -2, h = -2;
		// ID
		x.addBorderTextViewTo(this,
								3,
								Color.BLACK,  Color.WHITE,
								24,
								"I D",
								17,// 对齐
								w, h,
								94, 180);

		// PW
		x.addBorderTextViewTo(this, 
							  3, 
							  Color.BLACK,  Color.WHITE, 24, 
							  GameText.getText(2131034433),  
							  Gravity.CENTER, w, h, 
							  94, 260);
	}

	public void addView() {
		String accountName = "";
		String accountPassword = "";
		CUser cUser = CUser.instance();
		// When CUser.instance() is null both fields start with empty text.
		if (cUser != null) {
			accountName = cUser.username;
			accountPassword = cUser.password;
		}

		nameEditText = x.addEditTextTo(this, 2130837582, true, // 文字居中
									   accountName, 
									   194, // 编辑框宽
									   44, // 高
									   182, // x位置
									   180);// y位置
		nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		nameEditText.setPadding(6, 2, 2, 6);
		nameEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-up event on the "enter" button
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					// Perform action on key press
					j.a(d.h);
				}
				// Returning false leaves the key event unconsumed, so the field still handles
				// Enter itself after j.a(d.h) runs.
				return false;
			}
		});

		passWordEditText = x.addEditTextTo(this, 2130837582,
				true, // 文字居中
				accountPassword, 194,// 编辑框宽
				44, // 高
				182, // x位置
				258);// y位置
		passWordEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passWordEditText.setPadding(6, 2, 2, 6);
		// The transformation only masks what is shown; getEditableText still holds the typed
		// characters, so getInputPassword returns the real password.
		passWordEditText.setTransformationMethod(new PasswordTransformationMethod());
		passWordEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-up event on the "enter" button
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					// Perform action on key press
					j.a(d.h);
				}
				return false;
			}
		});

		ButtonHelper.addImageButtonTo(this, 
									  clickListener, 
									  CLICK_LOGIN,
									  2130837603, 
									  2130837604, 
									  151, 80, 
									  175,400);
		// The label uses the same 151 by 80 size and 175, 400 position as the login button, so its
		// text lines up over the button.
		x.addBorderTextViewTo(this, 
							  3,
							  Color.BLACK, Color.WHITE, 22, 
							  "\u786e\u5b9a",  17, // 对齐
							  151, 80, 175, 400);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isConsume = false;
		// super.onKeyDown is never called: Back is consumed after b.a(203), and every other key
		// returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			b.a(203);
			isConsume = true;

		}
		return isConsume;
	}

}
