/*
 * Builds a big registration popup with four labelled inputs: account, password, confirm password
 * and email. The two password fields are masked, and every field except email gets a star in the
 * alert colour. Pressing the confirm button reads the trimmed texts and checks them in a fixed
 * order, showing a toast for the first failure. On success, it puts username, password and email
 * into an a_2 built with 220 and passes that to b.a. The email is passed along without any check.
 */
package com.garladex.view.login;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.util.AlertHelper;
import com.garladex.util.GameStyle;
import com.garladex.widget.BaseView;

public class BaseRegisterView  extends BaseView{
	/**
	 * Indexed by the *_INDEX constants; initUI creates it with one slot per label.
	 */
	private EditText editTextList[];
	private static final int NAME_INDEX = 0;
	private static final int PASSWORD_INDEX = 1;
	private static final int CONFIRM_PASSWORD_INDEX = 2;
	private static final int MAIL_INDEX = 3;
	
	private static final String LABEL[] = {"帐号","密码","确认密码","邮箱"};
	
	private static final int EDITTEXT_NUM = LABEL.length;
	
	private static final int CLICK_OK = 0;
	
	/**
	 * Every click runs registration, whatever the view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener(){
		public void onClick(View v) {
			clickRigstration();
		}
	};
	
	public BaseRegisterView(Context context){
		super(context,BaseView.BaseViewStyle.POPUP_BIG);
		initUI();
	}	
	
	private void addActionButton(int y) {
		// (viewWidth - 240) / 2 centres a 240-wide button; with viewWidth 480 that gives x = 120.
		int buttonX = (viewWidth - 240)/2;
		com.garladex.view.login.LoginViewUtil.addActionButton(this, clickListener, CLICK_OK, "确定", buttonX, y, false);
	}
	
    /**
     * Checks the input and shows a toast for the first problem found.
     */
    private boolean canRegister(String username, String pw1, String pw2, String email){
    	// The nesting fixes the order of messages: a missing name is reported before any password
    	// problem, and a mismatch only once both passwords are present. For example, name "a", pw1
    	// "x" and pw2 "" shows the confirm-password toast.
    	if ( username != null && username.length() > 0){	
    		if ( pw1 != null && pw1.length() > 0 ){
    			if ( pw2 != null && pw2.length() > 0){
    				// The values are already trimmed by getTextFromEditText, so "abc " and "abc"
    				// count as equal.
    				if ( pw1.equals(pw2)){
    					return true;
    				}else{

    					AlertHelper.showToast("两次输入密码不一致！");
    				}
    			}else{
    				AlertHelper.showToast("请输入确认密码！");
    			}
    		}else{
    			AlertHelper.showToast("密码不能为空！");
    		}
    	}else{
    		AlertHelper.showToast("用户名不能为空！");
    	}
		return false;
    }


    /**
     * sends the register request when the input is valid
     */
    final void clickRigstration(){
    	String username = getTextFromEditText(NAME_INDEX);
    	String pw1 = getTextFromEditText(PASSWORD_INDEX);
    	String pw2 = getTextFromEditText(CONFIRM_PASSWORD_INDEX);
    	String email = getTextFromEditText(MAIL_INDEX);
    	if (canRegister(username,pw1,pw2,email)){
    		a_2 so = new a_2(220);
    		// The array order is username, password, email; the confirm value is not sent because
    		// it equals the password at this point.
    		so.object0 = new String[]{username,pw1,email};
    		b.a(so);
    	}
    }
    
	private void initBarView(int index,int lineWidth,int height,int startX,int startY) {
		if (index < 0 || index >= EDITTEXT_NUM) {
			String errorMsg = "BaseRigstrationView initBarView index is out of bound ! index =" + index;
			o.b();
			return;
		}
		
		int labelWidth = 100;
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
		textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		
		// The field leaves a 10 gap after the label and 30 for the star. With lineWidth 460 and
		// startX 10, the field is 460 - 100 - 40 = 320 wide at x 120, and the star spans 440 to
		// 470.
		int editTextWidth = lineWidth - labelWidth - 40;
		int editTextPosX = startX + labelWidth + 10;
		
		editTextList[index] = x.addEditTextTo(
				this, 
				2130838475,
				true,
				"",
				"请输入",
				editTextWidth, 
				height - 20, 
				editTextPosX, 
				startY + 10);
		
		editTextList[index].setTextColor(0xffffffff);
		
		// Both password rows are masked; the account and email rows show plain text.
		if(index == PASSWORD_INDEX || index == CONFIRM_PASSWORD_INDEX) {
			editTextList[index].setTransformationMethod(new PasswordTransformationMethod());
		}

		// Marks the three checked fields with a star; the email row gets none.
		if (index != MAIL_INDEX){
			int alertPosX = editTextPosX + editTextWidth;
			int alertWidth = 30;
			TextView alertText = x.addTextViewTo(
					this, 
					GameStyle.COLOR_ALERT, 
					textSize, 
					"*", 
					alertWidth, 
					height, 
					alertPosX, 
					startY);
			alertText.setGravity(Gravity.CENTER);
		}
	}
	
	/**
	 * init the LoginView UI
	 */
	private void initUI(){
		int lineWidth = viewWidth - 20;
		int height = 70;
		int startX = 10;
		// Four rows sit at y 30, 90, 150 and 210; the last row ends at 280, so the button at 335
		// lies below it.
		int currentY = 30;
		editTextList = new EditText[EDITTEXT_NUM];
		for (int index=0;index<EDITTEXT_NUM;index++) {
			initBarView(index,lineWidth,height,startX,currentY);
			currentY += 60;
		}
		addActionButton(335);
	}
	
	public String getTextFromEditText(int index){
		// Each guard returns an empty string, which canRegister treats as missing input, so a
		// failed lookup becomes a toast rather than an exception.
		if ( editTextList == null){
			return "";
		}
		
		if (index < 0 || index >= editTextList.length) {
			return "";
		}
		
		EditText editText = editTextList[index];
		if (editText == null){
			return "";
		}
		
		Editable editable = editText.getEditableText();
		if (editable == null){
			return "";
		}		
		String string = editable.toString();		
		// Because of the trim, whitespace-only input counts as empty.
		return string.trim();		
	}
}
