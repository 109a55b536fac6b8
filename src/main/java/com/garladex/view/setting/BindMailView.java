/*
 * Lets the player bind or unbind a mail address, with two layouts chosen by the bind state. The
 * bound layout shows the stored address and an unbind button; the unbound layout shows a
 * 50-character input field and a bind button. A button click plays sound 2 and dispatches action
 * 221 with the trimmed typed address, or action 222 with the stored address, to b.a.
 * refreshViewByBindState clears and rebuilds every child, so both the constructor and later state
 * changes go through it.
 */
package com.garladex.view.setting;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameStyle;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;

public class BindMailView extends BaseView{
	private static final int MARGIN_X = 20;
	private static final int HEIGHT_EDIT_TEXT = 45;
	private static final int MAX_MAIL_LENGTH = 50;
	private static final int EDIT_TEXT_BG_RES_ID = 2130838475;

	private static final int CLICK_ID_BIND = 1;
	private static final int CLICK_ID_UNBIND = 2;
	
	public static final int UPDATE_VIEW_BINDED = 1;
	public static final int UPDATE_VIEW_UNBIND = 2;
	
	private EditText editText;
	private boolean isBinded = false;
	private String bindedMail;
	
	public BindMailView(Context context, boolean isBinded, String bindedMail) {
		super(context, BaseViewStyle.POPUP_BIG);
		refreshViewByBindState(isBinded, bindedMail);
	}

	/**
	 * The 120-wide button is centred horizontally; for a view width of 600 its left edge is
	 * (600-120)/2 = 240, and its top is 180.
	 */
	private void addActionButton(boolean isBinded) {
		String text = isBinded ? "解除绑定" : "绑定";
		int clickID = isBinded ? CLICK_ID_UNBIND : CLICK_ID_BIND;
		ButtonHelper.addTextImageButtonTo(this,
				onClicklistener, clickID, ButtonImageType.NORMAL, text, 120,
				60, (getViewWidth() - 120) / 2, 180);
	}

	/**
	 * The field leaves a 20-pixel margin on each side (MARGIN_X<<1 = 40 in total), sits at top 52
	 * and is 45 tall.
	 */
	private EditText addEditTextView() {
		EditText editText = x.addEditTextTo(this, EDIT_TEXT_BG_RES_ID, true,"",
				getViewWidth() - (MARGIN_X << 1), HEIGHT_EDIT_TEXT, MARGIN_X,
				52);
		editText.setTextColor(Color.WHITE);
		x.setTextSize(editText, 18.0F);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				MAX_MAIL_LENGTH) });
		return editText;
	}
	
	/**
	 * A null address adds nothing; otherwise the text sits at the same top as the input field,
	 * inset 40 on each side.
	 */
	private void addMailText(String mail){
		if(mail != null){
			x.addBorderTextViewTo(this, 2, Color.BLACK, Color.WHITE, 22, mail, 3, getViewWidth() - MARGIN_X * 4, 40, MARGIN_X*2, 52);
		}
	}
	
	private void addTipsView(){
		x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18, "输入邮箱地址提交绑定，需要登录邮箱进行验证，验证通过后邮箱可用于找回密码。", 3, getViewWidth() - MARGIN_X * 2, 60, MARGIN_X, 400);
	}
	
	private void addTitleText(boolean isBinded){
		String text = isBinded ? "已绑定邮箱：": "请输入绑定邮箱：";
		x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 22, text, 3, getViewWidth() - MARGIN_X * 2, 35, MARGIN_X, 5);
	}

	public String getBindedMail() {
		return bindedMail;
	}

	public boolean isBinded() {
		return isBinded;
	}

	/**
	 * Does nothing in the bound layout, where no field was created; empty or whitespace-only input
	 * shows a toast and sends nothing.
	 */
	final void clickBind(){
		if(editText == null)return;
		Editable editable = editText.getText();
		if(editable == null){
			AlertHelper.showToast("请输入邮箱地址");
			return;
		}
		String mail = editable.toString().trim();
		if(mail == null || "".equals(mail)){
			AlertHelper.showToast("邮箱地址不能为空");
			return;
		}
		a_2 action = new a_2(221);
		action.string0 = mail;
		b.a(action);
	}
	
	final void clickUnbind(){
		a_2 action = new a_2(222);
		action.string0 = bindedMail;
		b.a(action);
	}

	private OnClickListener onClicklistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			GameSound.instance().play(2);
			int id = v.getId();
			switch (id) {
			case CLICK_ID_BIND:
				clickBind();
				break;
			case CLICK_ID_UNBIND:
				clickUnbind();
				break;
			default:
				break;
			}
		}
	};

	private void initBindedUI(String mail){
		// Clearing first keeps the two layouts from stacking on top of each other.
		removeAllViews();
		
		addTitleText(true);
		
		addMailText(mail);
		
		addActionButton(true);

		addTipsView();
	}
	
	private void initNotBindedUI(){
		removeAllViews();
		
		addTitleText(false);
		
		editText = addEditTextView();

		addActionButton(false);

		addTipsView();
	}
	
	public void refreshViewByBindState(boolean isBinded, String bindedMail){
		// State is stored before the layout is rebuilt, so the getters match what is shown.
		this.isBinded = isBinded;
		this.bindedMail = bindedMail;
		if(isBinded){
			initBindedUI(bindedMail);
		}else{
			initNotBindedUI();
		}
	}
}
