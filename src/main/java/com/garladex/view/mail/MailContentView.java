package com.garladex.view.mail;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import empire.common.data.s;

/**
 * The text part of a mail: an edit box for a new mail, or the scrolling text of a received one.
 * It fills the panel it is added to.
 */
public class MailContentView extends AbsoluteLayout {

	private static final int EDIT_BG_RES = 2130838475;
	private static final int TEXT_SIZE = 18;

	private EditText editText;

	/**
	 * Edit form: an empty multi-line box.
	 */
	public MailContentView(Context context) {
		super(context);
		setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		editText = new EditText(context);
		editText.setBackgroundResource(EDIT_BG_RES);
		editText.setGravity(Gravity.TOP | Gravity.LEFT);
		editText.setTextColor(Color.BLACK);
		editText.setTextSize(TEXT_SIZE);
		addView(editText, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
	}

	/**
	 * Read form: the mail's text, scrolling within height.
	 */
	public MailContentView(Context context, s mail, int height) {
		super(context);
		setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				height, 0, 0));
		ScrollView scrollView = new ScrollView(context);
		TextView textView = new TextView(context);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(TEXT_SIZE);
		textView.setText(mail.g);
		scrollView.addView(textView);
		addView(scrollView, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				height, 0, 0));
	}

	/**
	 * Writes the typed text into mail.g, the field the send checks read. Only the edit form has
	 * text to give.
	 */
	public void getEditMail(s mail) {
		mail.g = editText.getText().toString();
	}
}
