/*
 * Composes a mail of a chosen question type in a big popup. The filter button opens a new
 * SelectQuestionTypeView, whose choice comes back through GMEditViewListener.refreshType to
 * refreshSelectedName, which sets gmType, the button text and editMail.e. The send button copies
 * MailContentView's text into editMail and runs checkMail. On success it passes an a_2(88) holding
 * editMail and gmType to b.a and removes the popup; on failure a ConfirmView with event 10 or 11
 * appears.
 */
package com.garladex.view.mail;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.x;
import a.a.p.d;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.World;

import empire.common.data.s;

public class GMEditMailView extends PopupView {
	protected MailContentView contentView;
	private d filterButton;
	/**
	 * Field initializers run before the constructor body, so editMail and the listener already
	 * exist when initEditTopBar calls refreshSelectedName.
	 */
	s editMail = new s();
	int gmType = 0;
	GMEditViewListener gmEditViewListener = createGMEditViewListener();

	public GMEditMailView(Context context) {
		this(context, GameText.getText(2131034981));
	}

	public GMEditMailView(Context context, String title) {
		super(context, title, PopupStyle.BIG);
		initEditTopBar();
		initEditUI();
		addSendButton();
	}

	private void addConfirmView(int eventCode, String title, String info,
			s mail) {
		ConfirmView confirmView = new ConfirmView(getContext(), eventCode,
				title, info, false);
		confirmView.setObj(mail);
		addPopupView(confirmView);
	}

	final boolean checkMail() {
		boolean check = false;
		// A null editMail or missing myPlayer fails with no dialog; an empty body shows event 10
		// and one over 140 characters shows event 11, so exactly 140 passes.
		if (editMail == null || World.instance().myPlayer == null) {
			return check;
		}

		if (editMail.g.equals("")) {
			String title = GameText.getText(2131034421);
			String info = GameText.getText(2131035017);
			addConfirmView(10, title, info, editMail);
			return check;
		}

		if (editMail.g.length() > 140) {
			String title = GameText.getText(2131034421);
			String info = GameText.getText(2131035021);
			addConfirmView(11, title, info, editMail);
			return check;
		}

		check = true;
		return check;
	}

	private GMEditViewListener createGMEditViewListener() {
		return new GMEditViewListener() {
			public void refreshType(int type) {
				refreshSelectedName(type);
			}
		};
	}

	private SparseArray initData() {
		SparseArray sa = new SparseArray();
		String str1 = GameText.getText(2131034994);
		String str2 = GameText.getText(2131034995);
		String str3 = GameText.getText(2131034996);
		String str4 = GameText.getText(2131034997);
		sa.put(1, str1);
		sa.put(2, str2);
		sa.put(3, str3);
		sa.put(4, str4);
		return sa;
	}

	private void initEditTopBar() {
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				GameSound.instance().play(2);
				SelectQuestionTypeView selectQuestionTypeView = new SelectQuestionTypeView(
						getContext());
				selectQuestionTypeView
						.setGMEditViewListener(gmEditViewListener);
				addPopupView(selectQuestionTypeView);
			}
		};
		filterButton = ButtonHelper.addFilterButtonTo(this, GameText
				.getText(2131035007), listener, 0, 157, 41, 60, 130);
		if (filterButton != null) {
			filterButton.setTextGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			filterButton.setPadding(20, 0, 0, 0);
			// Type 4 is the starting selection; if addFilterButtonTo returned null, gmType stays
			// 0.
			refreshSelectedName(4);
		}
	}

	public void addSendButton() {
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				GameSound.instance().play(2);
				// The content is copied into editMail before checkMail, so validation sees the
				// current text; on failure the popup stays open for editing.
				getEditMail(editMail);
				String str = "Mail:" + editMail;
				o.a();

				if (!checkMail()) {
					o.a();
				} else {
					a_2 request = new a_2(88);
					request.object0 = editMail;
					request.int0 = gmType;
					b.a(request);
					GMEditMailView.this.removeFromParent();
				}
			}
		};
		String btnText = GameText.getText(2131035004);

		ButtonHelper.addTextImageButtonTo(this, listener, 0,
				ButtonImageType.NORMAL, btnText, 162, 61, 162, 643);
	}

	public void getEditMail(s mail) {
		contentView.getEditMail(mail);
		// f is cleared after contentView fills the mail, overriding anything it wrote there.
		mail.f = "";
	}

	public void initEditUI() {
		int height = 250;
		contentView = new MailContentView(getContext());
		GameViewHelper.addImageViewTo(this, 2130838221,
				385, 10, 46, 183, m.CENTER, n.X);

		AbsoluteLayout layout = x.addAbsoluteLayoutTo(this,
				width, height, 47, 193);
		layout.addView(contentView);
	}

	
	public void refreshSelectedName(int type) {
		SparseArray sa = initData();
		gmType = type;
		// The array is rebuilt on each call with keys 1 to 4 only; any other type makes sa.get
		// return null, which becomes the button text and editMail.e.
		String str = (String) sa.get(gmType);
		filterButton.setText(str);
		editMail.e = str;
	}

	public interface GMEditViewListener {

		void refreshType(int type);
	}
}
