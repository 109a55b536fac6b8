/*
 * Builds a big popup login form with a labelled account field and a masked password field, both
 * pre-filled from the CUser singleton, plus a forgot-password image button and a centred login
 * button. Both buttons share one click listener, which dispatches on the view id given when each
 * button is added. On login, the two field texts are stored into CUser only when both are
 * non-empty. After that, GameRMS.save() runs, and if the parent game view is a PopupView, that
 * popup is removed and b.a(205) is called. Forgot password instead opens a ForgetPasswordView as a
 * popup.
 */
package com.garladex.view.login;

import a.a.d.b;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.data.CUser;
import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameRMS;
import com.garladex.util.GameStyle;
import com.garladex.widget.BaseView;
import com.garladex.widget.PopupView;

public class BaseLoginView  extends BaseView{
	/**
	 * Holds one input field per label, indexed by NAME_INDEX and PASSWORD_INDEX; the constructor
	 * fills it through initUI.
	 */
	private EditText editTextList[];
	private static final int NAME_INDEX = 0;
	private static final int PASSWORD_INDEX = 1;
	
	/**
	 * The length of this array sets how many input rows initUI creates and the valid index range
	 * for every index check below.
	 */
	private static final String LABEL[] = {"帐号","密码"};
	private static final int EDITTEXT_NUM = LABEL.length;
	
	/**
	 * These are the ids given to the buttons; the listener switches on them, so they must stay
	 * distinct.
	 */
	private static final int CLICK_LOGIN = 0;
	private static final int CLICK_FORGOT_PASSWORD = 1;
	
	private View.OnClickListener clickListener = new View.OnClickListener(){
		public void onClick(View v) {
			// Ids other than the two button ids fall through and do nothing.
			switch (v.getId()) {
			case CLICK_LOGIN:
				clickLogin();
				break;
			case CLICK_FORGOT_PASSWORD:
				clickForgetPassword();
				break;
			}
		}
	};
	
	public BaseLoginView(Context context){
		super(context,BaseView.BaseViewStyle.POPUP_BIG);
		initUI();
	}
	
	private void addActionButton(int y) {
		// This centres a button 240 wide: with viewWidth 500 it starts at x = (500 - 240) / 2 =
		// 130.
		int buttonX = (viewWidth - 240)/2;
		com.garladex.view.login.LoginViewUtil.addActionButton(this, clickListener, CLICK_LOGIN, "登录", buttonX, y, false);
	}
	
	private void addForgotPasswordButton(int x, int y) {
		
		ButtonHelper.addImageButtonTo(
				this, 
				clickListener, 
				CLICK_FORGOT_PASSWORD, 
				2130838512, 
				2130838513, 
				132, 
				51, 
				x, 
				y, 
				m.LEFT_TOP, 
				n.AUTO);
	}

    /**
     * Click the Forget Password Button, And the Window will show the forget Password Info
     */
    final void clickForgetPassword(){
    	
    	addPopupToParent(new ForgetPasswordView(this.getContext()));
    }
    
    /**
     * login, save data, Set information.
     */
    final void clickLogin(){    	
    	// Saving and closing happen only when both fields are non-empty and CUser exists;
    	// otherwise the click does nothing and the popup stays open.
    	if (setNameAndPW()){
			GameRMS.save();
			GameView gameView = this.getParentGameView();
			if (gameView != null && gameView instanceof PopupView){
				((PopupView)gameView).removeFromParent();
				b.a(205);
			}
    	}
    }
    
	private void initBarView(int index,int lineWidth,int height,int startX,int startY) {
		// Rejects indices outside the label array before LABEL and editTextList are indexed.
		if (index < 0 || index >= EDITTEXT_NUM) {
			String errorMsg = "BaseRigstrationView initBarView index is out of bound ! index =" + index;
			o.b();
			return;
		}
		
		int labelWidth = 80;
		int textSize = 24;
		
		TextView textView = x.addTextViewTo(
										this, 
										GameStyle.COLOR_TEXT_VIEW, 
										textSize, 
										LABEL[index], 
										labelWidth, 
										height, 
										startX, 
										startY);
		textView.setGravity(Gravity.CENTER);
		// The field is pre-filled with the stored account or password, so a returning player need
		// not retype them.
		String str = getDefaultEditText(index);
		
		
		// The field sits right of the 80-wide label and is 20 shorter than the row, offset 10
		// down: with height 70 it is 50 tall at startY + 10, centred in the row.
		editTextList[index] = x.addEditTextTo(
				this, 
				2130838475,
				true,
				str,
				"",
				lineWidth - labelWidth, 
				height - 20, 
				startX + labelWidth, 
				startY + 10);
		editTextList[index].setTextColor(0xffffffff);
		// Only the password row is masked.
		if (index == PASSWORD_INDEX){
			editTextList[index].setTransformationMethod(new PasswordTransformationMethod());		
		}
	}
	
	/**
	 * init the LoginView UI
	 */
	private void initUI(){
		int lineWidth = viewWidth - 20;
		int height = 70;
		int startX = 10;
		// Rows start at y 30 and step 60, so the account row is at 30 and the password row at 90;
		// the buttons at 170 and 270 sit below them.
		int currentY = 30;
		editTextList = new EditText[EDITTEXT_NUM];
		for (int index=0;index<EDITTEXT_NUM;index++) {
			initBarView(index,lineWidth,height,startX,currentY);		
			currentY += 60;
		}	
		addForgotPasswordButton(10, 170); // the forget password Button
		addActionButton(270);//the Login Button

	}
	/**
	 * set the Password and username
	 */
	private boolean setNameAndPW(){
		boolean ret = false;
		String name = getTextFromEditText(NAME_INDEX);
		String password = getTextFromEditText(PASSWORD_INDEX);
		// Null and empty strings are both rejected; whitespace-only input passes, because this
		// class does not trim.
		if (name != null && password != null && 
			!name.equals("") && !password.equals("") ){
			CUser user = CUser.instance();
			if (user == null){
				o.b();
			}else{
				user.setNameAndPassword(name, password);
				ret = true;
			}
		}
		return ret;
	}
	/**
	 * get the default User Name And Password
	 */
	public String getDefaultEditText(int index){
		String str;
		switch(index){
		case NAME_INDEX:
			str = CUser.instance().username;
			break;
		case PASSWORD_INDEX:
			str = CUser.instance().password;
			break;
		default:
			// Any other index gets an empty default.
			str = "";
			break;
		}
		return str;
	}
	
	/**
	 * get the Name and password in the editTextList, Which Set by the index
	 */
	public String getTextFromEditText(int index){
		// An out-of-range index gives an empty string instead of throwing; an in-range index
		// returns the raw, untrimmed field text.
		if (index < 0 || index >= EDITTEXT_NUM){
			return "";
		}else{
			return  editTextList[index].getEditableText().toString(); 
		}
	}
}
