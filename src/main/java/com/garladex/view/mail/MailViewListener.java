package com.garladex.view.mail;

import com.garladex.widget.PopupView;

import empire.common.data.s;

/**
 * Callback from the mail tab views to the popup that hosts them. Type codes are the
 * MailPopupView.UPDATE_* values.
 */
public interface MailViewListener {
   void updateView(int type, Object obj);

   void addMailPopupView(PopupView view);

   void addConfirmView(int id, String title, String message, s mail);
}
