/*
 * Shows a big popup with the account and password from CUser as plain text rather than editable
 * fields, plus a centred login button. The constructor builds nothing, so refreshByNameAndPassword
 * must be called to lay out the rows and the button. The login click clears NetworkInfo and saves
 * GameRMS. When the parent is a PopupView, the click also removes that popup and calls b.a(205).
 */
package com.garladex.view.login;

import a.a.d.b;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garladex.data.CUser;
import com.garladex.main.GameView;
import com.garladex.network.NetworkInfo;
import com.garladex.util.GameRMS;
import com.garladex.util.GameStyle;
import com.garladex.widget.BaseView;
import com.garladex.widget.PopupView;

public class BaseQuickRegisterView  extends BaseView{
	
	private static final int NAME_INDEX = 0;
	private static final int PASSWORD_INDEX = 1;
	
	private static final String LABEL[] = {"帐号","密码"};
	private static final int BAR_NUM = LABEL.length;
	
	private static final int CLICK_LOGIN = 0;
	
	
	/**
	 * Only CLICK_LOGIN is handled; every other id goes to the empty default.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener(){
		public void onClick(View v) {
			switch (v.getId()) {
			case CLICK_LOGIN:
				clickLogin();
				break;
			default:
				break;
			}
		}
	};
	
	public BaseQuickRegisterView(Context context){
		super(context,BaseView.BaseViewStyle.POPUP_BIG);
	}
	
	
	private void addActionButton(int y) {
		int buttonX = (viewWidth - 240)/2;
		com.garladex.view.login.LoginViewUtil.addActionButton(this, clickListener, CLICK_LOGIN, "登录", buttonX, y, false);
	}

    /**
     * login and clear the information.
     */
	final void clickLogin(){    	
		// No field values are read here, and CUser's stored account and password are not touched
		// by this method.
		NetworkInfo.instance().clearInfo();
		
		GameRMS.save();
		GameView gameView = this.getParentGameView();
		if (gameView != null && gameView instanceof PopupView){
			((PopupView)gameView).removeFromParent();
			b.a(205);
		}
    	
    }
	
	private void initBarView(int index,int lineWidth,int height,int startX,int startY) {
		if (index < 0 || index >= BAR_NUM) {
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
		String str = getDefaultEditText(index);
		
		 // The value goes into a TextView rather than an EditText, so it cannot be edited and no
		 // password masking is applied.
		 TextView inputText = x.addTextViewTo(
					this, 
					-1, 
					22,
					str,
					lineWidth - labelWidth, 
					height - 20, 
					startX + labelWidth, 
					startY + 10);
		// Uses the same background resource as the login form's input fields; clearing the padding
		// lets the text start flush at the left edge.
		inputText.setBackgroundResource(2130838475);
		inputText.setGravity(Gravity.CENTER_VERTICAL); 
		inputText.setPadding(0, 0, 0, 0);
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
			str = "";
			break;
		}
		return str;
	}
	
	/**
	 * Lays out rows at y 30 and 90 and the button at 270 using CUser's values as they are at call
	 * time, so it should run after those values are set.
	 */
	public void refreshByNameAndPassword(){
		int lineWidth = viewWidth - 20;
		
		
		int height = 70;
		int startX = 10;
		int currentY = 30;
		for (int index=0;index<BAR_NUM;index++) {
			initBarView(index,lineWidth,height,startX,currentY);			
			currentY += 60;
		}	
		addActionButton(270);
	}
}
