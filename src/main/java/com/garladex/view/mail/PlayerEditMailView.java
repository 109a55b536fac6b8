package com.garladex.view.mail;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.x;
import a.a.p.d;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.World;

import empire.common.data.s;
import empire.common.data.t;

/**
 * Compose view for a player mail. Input is gathered into editMail, checked, and sent as action 87.
 */
public class PlayerEditMailView extends PopupView {
   protected MailAttachmentView attachmentView;
   protected MailContentView contentView;
   protected ConfirmView confirmView;
   private d filterButton;
   s editMail;
   private MailAttachmentListener mailAttachmentListener;

   public PlayerEditMailView(Context context) {
      super(context, GameText.getText(2131034981), PopupStyle.BIG);
      this.editMail = new s();
      // A chosen attachment is stored in editMail at once, so a send without reopening still
      // carries it.
      this.mailAttachmentListener = new MailAttachmentListener() {
         public void getAttachment(t attachment) {
            PlayerEditMailView.this.editMail.a(attachment);
            PlayerEditMailView.this.attachmentView.refreshAttachment(attachment);
         }

         public void addMailPopupView(PopupView view) {
            PlayerEditMailView.this.addPopupView(view);
         }
      };
      this.initEditTopBar();
      this.initEditUI();
      this.addSendButton();
   }

   private void initEditTopBar() {
      // The recipient button posts action 86. refreshSelectedName later sets its text.
      this.filterButton = ButtonHelper.addFilterButtonTo(this, GameText.getText(2131035006), new View.OnClickListener() {
         public void onClick(View view) {
            GameSound.instance().play(2);
            b.a(new a_2((byte)86));
         }
      }, 0, 157, 41, 60, 130);
      if(this.filterButton != null) {
         this.filterButton.setTextGravity(19);
         this.filterButton.setPadding(20, 0, 0, 0);
      }

   }

   /**
    * Shows at most one confirm at a time. No listener is attached, so OK here triggers no mail
    * action. Ids 7 to 11 match MailPopupView.CONFIRM_ID_EDIT_CHECK1 to CONFIRM_ID_EDIT_CHECK5.
    */
   public void addConfirmView(int id, String title, String message, s mail) {
      if(!this.popupViewContains(this.confirmView)) {
         this.confirmView = new ConfirmView(this.getContext(), id, title, message, false);
         this.confirmView.setObj(mail);
         this.addPopupView(this.confirmView);
      }

   }

   public void addSendButton() {
      ButtonHelper.addTextImageButtonTo(this, new View.OnClickListener() {
         public void onClick(View view) {
            GameSound.instance().play(2);
            // editMail is refilled from the views before validation. On success the view closes
            // itself after posting.
            PlayerEditMailView.this.getEditMail(PlayerEditMailView.this.editMail);
            boolean valid = PlayerEditMailView.this.checkMail();
            if(!valid) {
               o.a();
            } else {
               a_2 action = new a_2((byte)87);
               action.object0 = PlayerEditMailView.this.editMail;
               b.a(action);
               PlayerEditMailView.this.removeFromParent();
            }

         }
      }, 0, ButtonImageType.NORMAL, GameText.getText(2131035004), 162, 61, 162, 643);
   }

   /**
    * Attachment first, then content. f is always reset to the empty string afterwards.
    */
   public void getEditMail(s mail) {
      if(this.attachmentView != null) {
         this.attachmentView.getEditMail(mail);
      }

      this.contentView.getEditMail(mail);
      mail.f = "";
   }

   /**
    * Checks run in a fixed order and only the first failure shows a confirm: attachment l against
    * coin, attachment n against gem, then recipient e, empty g, and g longer than 140. For
    * example, 141 characters fail and 140 pass. A null editMail or myPlayer returns false with no
    * prompt.
    */
   final boolean checkMail() {
      boolean valid = false;
      if(this.editMail != null) {
         CPlayer myPlayer = World.instance().myPlayer;
         if(myPlayer == null) {
            return false;
         }

         t attachment = this.editMail.a();
         if(attachment != null) {
            int coin = myPlayer.get(7);
            int gem = myPlayer.get(9);
            if(attachment.l > coin) {
               this.addConfirmView(7, GameText.getText(2131034421), GameText.getText(2131035015), this.editMail);
               return false;
            }

            if(attachment.n > gem) {
               this.addConfirmView(8, GameText.getText(2131034421), GameText.getText(2131035014), this.editMail);
               return false;
            }
         }

         if(this.editMail.e == null) {
            this.addConfirmView(9, GameText.getText(2131034421), GameText.getText(2131035016), this.editMail);
         } else if(this.editMail.g.equals("")) {
            this.addConfirmView(10, GameText.getText(2131034421), GameText.getText(2131035017), this.editMail);
         } else if(this.editMail.g.length() > 140) {
            this.addConfirmView(11, GameText.getText(2131034421), GameText.getText(2131035021), this.editMail);
         } else {
            valid = true;
         }
      }

      return valid;
   }

   public void initEditUI() {
      this.contentView = new MailContentView(this.getContext());
      this.attachmentView = new MailAttachmentView(this.getContext());
      this.attachmentView.setMailAttachmentListener(this.mailAttachmentListener);
      GameViewHelper.addImageViewTo(this, 2130838221, 385, 10, 46, 183, m.CENTER, n.X);
      x.addAbsoluteLayoutTo(this, this.width, 153, 47, 193).addView(this.attachmentView);
      GameViewHelper.addImageViewTo(this, 2130838221, 385, 10, 46, 344, m.CENTER, n.X);
      x.addAbsoluteLayoutTo(this, this.width, 250, 47, 354).addView(this.contentView);
   }

   public void refreshSelectedName(String name) {
      this.refreshSelectedName(name, true);
   }

   /**
    * With changeable false the click listener is removed, which locks the recipient.
    */
   public void refreshSelectedName(String name, boolean changeable) {
      this.filterButton.setText(name);
      this.editMail.e = name;
      if(!changeable) {
         this.filterButton.setOnClickListener(null);
      }

   }

   public void refreshAttachment(t attachment) {
      if(this.attachmentView != null) {
         this.attachmentView.refreshAttachment(attachment);
      }

   }

   interface MailAttachmentListener {
      void addMailPopupView(PopupView view);

      void getAttachment(t attachment);
   }
}
