/*
 * Shows a popup with a message in a scrolling text area and either one OK button or an OK and a
 * cancel button, then passes the press or back action to optional listeners. The longer
 * constructors build this content, and the shorter ones supply two default button labels from
 * GameText. The three-argument constructor builds no content. Any button press removes the popup
 * after its listener has run, and setObj lets a caller attach a value that listeners read back
 * from the ConfirmView they receive.
 */
package com.garladex.widget;

import a.a.d.d;
import a.a.o.j;
import a.a.o.k;
import a.a.o.w;
import a.a.p.o;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garladex.audio.GameSound;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;

public class ConfirmView extends PopupView {

	private String msg;
	private ScrollTextView scrollTextView;
	private o okButton;
	public static final int CLICK_OK = 0;
	private Object object;
	ConfirmViewListener confirmViewListener;
	ConfirmViewCancelListener confirmViewCancelListener;

	/**
	 * Builds only the popup frame, with no message and no buttons, so scrollTextView and okButton
	 * stay null and the setters below do nothing.
	 */
	public ConfirmView(Context context, int id, String title) {
		super(context, title, PopupView.PopupStyle.SMALL, false, false);
		setId(id);
	}

	public ConfirmView(Context context, int id, String title, String msg) {
		this(context, id, title, msg, false);
	}

	public ConfirmView(Context context, int id, String title, String msg,
			boolean twoButtons) {
		this(context, id, title, msg, PopupView.PopupStyle.SMALL, twoButtons,
				true);
	}

	public ConfirmView(Context context, int id, String title, String msg,
			PopupView.PopupStyle popUpStyle, boolean twoButtons,
			boolean canHide) {
		this(context, id, title, msg, popUpStyle, twoButtons, canHide, GameText
				.getText(2131034310), GameText.getText(2131034311));
	}

	public ConfirmView(Context context, int id, String title, String msg,
			PopupView.PopupStyle popUpStyle, boolean twoButtons,
			boolean canHide, String okString, String cancelString) {
		super(context, title, popUpStyle, false, canHide);
		this.msg = w.b(msg);
		addContent(twoButtons, okString, cancelString);
		setId(id);
	}

	private void addContent(boolean twoButtons, String okString,
			String cancelString) {
		// The sizes come from the inherited frame: the text area is inset 50 on each side and
		// starts 60 below startY, and its height is height minus 150, so a height of 400 gives
		// 250.
		int contentX = this.startX;
		int contentY = this.startY + 40;
		int tempHeight = this.height - 40 - 30 - 60;
		int contentWidth = width - (50 * 2);
		int contentHeight = tempHeight - 20;
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		lp = k.a(contentWidth, contentHeight, contentX + 50, contentY + 20);
		addView(linearLayout, lp);
		scrollTextView = new ScrollTextView(d.i_2, contentWidth,
				contentHeight);
		scrollTextView.setText(msg);
		scrollTextView.setGravity(Gravity.CENTER);
		scrollTextView.setTextColor(GameStyle.COLOR_TEXT_VIEW);
		scrollTextView.setTextSize(22);

		linearLayout.addView(scrollTextView);
		// The OK button always carries id CLICK_OK and the cancel button carries 99; okButton
		// keeps the OK button so that setOkButtonText can rename it.
		if (twoButtons) {
			okButton = addActionButton(okString, CLICK_OK, 2, clickListener);
			addActionButton(cancelString, 99, 1, clickListener);
		} else {
			okButton = addActionButton(okString, CLICK_OK, 0, clickListener);
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			j.a(d.h);
			GameSound.instance().play(2);
			if (v == null) {
				a.a.o.o.a();
				return;
			}
			// Only id CLICK_OK reaches the OK listener; every other id goes to the cancel
			// listener.
			if (v.getId() == CLICK_OK) {
				if (confirmViewListener != null) {
					confirmViewListener.onConfirmOKClick(ConfirmView.this);
				}
			} else {
				if (confirmViewCancelListener != null) {
					confirmViewCancelListener.onConfirmCancelClick(ConfirmView.this);
				}
			}
			// The popup closes after every non-null click, whether or not a listener was set.
			removeFromParent();
		}
	};

	public void setConfirmViewListener(
			ConfirmViewListener confirmViewListener) {
		this.confirmViewListener = confirmViewListener;
	}

	public void setObj(Object object) {
		this.object = object;
	}

	/**
	 * Returns whatever setObj stored last, or null.
	 */
	public Object getObj() {
		return object;
	}

	public void setTextGravity(int gravity) {
		if (scrollTextView != null) {
			scrollTextView.setGravity(gravity);
		}
	}

	public void setTextSize(int textSize) {
		if (scrollTextView != null) {
			scrollTextView.setTextSize(textSize);
		}
	}
	
	public void setOkButtonText(String okButtonName){
		// Does nothing for a null name or when the view was built without buttons.
		if(okButtonName==null ||okButton==null){
			return;
		}
		okButton.a(okButtonName);
	}
	
	public void setConfirmViewCancelListener(
			ConfirmViewCancelListener confirmViewCancelListener) {
		this.confirmViewCancelListener = confirmViewCancelListener;
	}
	public void clickBack() {
		// Back counts as cancel: the cancel listener hears of it before the inherited back
		// handling runs.
		if(confirmViewCancelListener!=null)
			confirmViewCancelListener.onConfirmCancelClick(this);
		super.clickBack();
	}

	public interface ConfirmViewListener {
		public void onConfirmOKClick(ConfirmView confirmView);
	}

	public interface ConfirmViewCancelListener {
		public void onConfirmCancelClick(ConfirmView confirmView);
	}
}
