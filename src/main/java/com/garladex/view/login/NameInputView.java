/*
 * Shows a fixed-size row with a name EditText on the left and a random-name image button at the
 * right edge, both vertically centered within the size given to the constructor. getName reads the
 * text field directly, while name and hasUsername track the last value set through the IME Done
 * action or the random button. Confirming a new typed name sets hasUsername true and a random name
 * sets it false, so hasEnterName reports whether the shown name was typed and confirmed. setSex
 * should precede a random-name request, since currentSex selects the boolean passed to
 * NameManager.
 */
package com.garladex.view.login;

import a.a.d.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.text.name.NameManager;
import com.garladex.util.ButtonHelper;

import empire.common.GameCfg;

public class NameInputView extends j {
	// ============================================================
	// constants
	//随机名字的 按钮
	private static final int RANDOM_RES_1 =  2130837651;
	/**
	 * Random button images for its two states; the button is 47x42 at the right edge.
	 */
	private static final int RANDOM_RES_2 =  2130837652;
	private static final int RANDOM_W = 47;
	private static final int RANDOM_H = 42;
	
	private static final int NAME_BG_RES_ID = 2130838475;
	/**
	 * Height of the text field, vertically centered at (viewHeight - 50) / 2.
	 */
	private static final int EDIT_H = 50;

	/**
	 * Gap between the text field and the random button.
	 */
	private static final int SPACING = 20;

	
	
	// ============================================================
	// vars.
	private int viewWidth;
	private int viewHeight;
	private EditText nameEdit;
	/**
	 * 0 is passed to NameManager as true in setRandomName; any other value as false.
	 */
	private byte currentSex = 0;
	/**
	 * Last value set via setName; the Done handler compares against it to skip repeats.
	 */
	String name = "";
	boolean hasUsername = false;

	// =============================================================
	// ctor.
	public NameInputView(Context context, int viewWidth, int viewHeight) {
		super(context);

		// Sizes are stored before initUI because both init methods compute positions from them.
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;

		initUI();
	}
	
	// ===========================================================
	// view creators.
	private void initInputEdit() {
		final String hintText = "角色名字，最多"+GameCfg.MAX_NAME_LENGTH+"个汉字";

		// Width is viewWidth - 47 - 20: with viewWidth 400 the field spans X 0..333, leaving a 20
		// pixel gap before the button at 353.
		EditText nameEdit = x.addEditTextTo(this, 
				NAME_BG_RES_ID, true, "", viewWidth - RANDOM_W - SPACING, EDIT_H, 0, (this.viewHeight - EDIT_H) / 2);

		nameEdit.setHint(hintText);
		nameEdit.setTextColor(Color.WHITE);
		nameEdit.setGravity(Gravity.CENTER);
		
		nameEdit.setOnEditorActionListener(getOnEditActionListener());
		x.setTextSize(nameEdit, 22);
		
		// getName and setName read this field, so they need initUI to have run, which the
		// constructor does.
		this.nameEdit = nameEdit;
	}
	
	
	private void initRandomButton() {
		// Right-aligned: the button's right edge meets viewWidth.
		int viewX = this.viewWidth - RANDOM_W;
		int viewY = (this.viewHeight - RANDOM_H) / 2;
		
		ButtonHelper.addImageButtonTo(this, getRandomNameListener(), 0,
				RANDOM_RES_1, RANDOM_RES_2, RANDOM_W, RANDOM_H, viewX, viewY);
	}
	
	private void initUI() {
		// The text field is set up first because the random button's handler writes into it
		// through setName.
		initInputEdit();
		initRandomButton();
	}
	
	// ===========================================================
	// listeners.
	private View.OnClickListener getRandomNameListener(){
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Plays sound 2, then replaces the text.
				GameSound.instance().play(2);
				setRandomName();
			}
		};
	}

	private TextView.OnEditorActionListener getOnEditActionListener(){
		return new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				{
					{
						String logInfo = "editorAction: v="+v+" actionID="+actionId+" event="+event;
						o.a();
					}
				}

				// Only the Done action is handled; every branch returns false, so the event stays
				// unconsumed and the default editor handling still runs.
				if (EditorInfo.IME_ACTION_DONE == actionId){
					String inputText = getTextFromView(v);
					{
						String logInfo = "inputText="+inputText;
						o.a();
					}
					
					// A repeat of the current name, including Done on an empty field in a fresh
					// view, leaves hasUsername as it was.
					if (inputText.equals(name)){
						//同一用户名，忽略
						return false;
					}

					// Set before setName writes the text back into the field.
					hasUsername = true;
					setName(inputText);
				}


				return false;
			}
		};
	}
	
	
	// ===========================================================
	// override methods.
	@Override
	public void viewLogic() {
	}

	@Override
	public void render(a.a.j.j canvas) {
	}

	@Override
	public void clean() {

	}
	
	
	
	private View.OnFocusChangeListener createOnFocusChangeListener(){
		View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				{
					String logInfo = "onFocus: hasFocus="+hasFocus+" view="+v;
					o.a();
				}
			}
		};
		
		return onFocusChangeListener;
	}
	private KeyListener getKeyListener(){
		KeyListener keyListener = new KeyListener() {
			
			@Override
			public void clearMetaKeyState(View view, Editable content, int states) {
				
			}
			
			@Override
			public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
				{
					String logInfo = "onKeyUP: keyEvent="+event;
					o.a();
				}
				return true;
			}
			
			@Override
			public boolean onKeyOther(View view, Editable text, KeyEvent event) {
				return true;
			}
			
			@Override
			public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
				{
					String logInfo = "onKeyDown: keyEvent="+event;
					o.a();
				}
				
				return true;
			}
			
			@Override
			public int getInputType() {
				return 0;
			}
		};
		
		return keyListener ;
	}
	

	// ==========================================================
	// public methods.
	/** 获取输入的名字 */
	public String getName() {
		// Reads the field live, so text typed but not yet confirmed with Done is returned too.
		return getTextFromView(nameEdit);
	}
	
	public boolean hasEnterName(){
		return hasUsername;
	}
	
	/**
	 * Updates both name and the field but not hasUsername; callers set that flag themselves.
	 */
	protected void setName(String userName){
		this.name = userName;
		nameEdit.setText(name);
		
	}
	
	protected String setRandomName(){
		String randomUserName = NameManager.instance().getRandomName(this.currentSex == 0);
		setName(randomUserName);
		// Cleared after setName so a generated name counts as not entered; a later Done with that
		// same text is skipped as a repeat and the flag stays false.
		hasUsername = false;
		return randomUserName;
	}
	
	public void setSex(byte sex){
		this.currentSex = sex;
	}
	
	
	/**
	 * Returns "" for null and for any TextView that is not an EditText.
	 */
	public String getTextFromView(TextView textView){
		if (textView == null){
			return "";
		}
		
		String text = "";
		if (textView instanceof EditText){
			EditText editText = (EditText)textView;
			text = editText.getText().toString();
		}
		
		return text;
	}
	
	
	public AbsoluteLayout.LayoutParams getLP(int viewX, int viewY){
		// Size is fixed from the constructor; only the position comes from the caller.
		return k.a(this.viewWidth, this.viewHeight, viewX, viewY);
	}
}
