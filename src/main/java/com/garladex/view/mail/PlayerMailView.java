package com.garladex.view.mail;

import a.a.d.b;
import a.a.o.o;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.MailMgr;
import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;

import empire.common.data.s;
import empire.common.data.t;

import java.util.List;

/**
 * Player mail tab. It passes 1 to BaseMailView.
 */
public class PlayerMailView extends BaseMailView {
   protected PlayerEditMailView editView;

   public PlayerMailView(Context context) {
      super(context, (byte)1);
      this.addWriteButton();
   }

   public void addWriteButton() {
      ButtonHelper.addTextImageButtonTo(this, new View.OnClickListener() {
         public void onClick(View view) {
            GameSound.instance().play(2);
            // Writing needs a listener, no edit view already open, and a UI that is not busy. The
            // 800 ms busy time absorbs repeated taps.
            if(PlayerMailView.this.mailViewListener != null && !PlayerMailView.this.popupViewContains(PlayerMailView.this.editView) && !PlayerMailView.this.isUIBusy()) {
               PlayerMailView.this.setUIBusyTime(800L);
               PlayerMailView.this.editView = new PlayerEditMailView(PlayerMailView.this.getContext());
               PlayerMailView.this.mailViewListener.addMailPopupView(PlayerMailView.this.editView);
            }

         }
      }, 0, ButtonImageType.NORMAL, GameText.getText(2131034981), 162, 61, 115, 470);
   }

   /**
    * Forwards to the open edit view. With none open, nothing changes.
    */
   public void refreshSelectedName(String name) {
      if(this.editView == null) {
         o.a();
      } else {
         this.editView.refreshSelectedName(name);
      }

   }

   public void refreshAttachment(t attachment) {
      if(this.editView == null) {
         o.a();
      } else {
         this.editView.refreshAttachment(attachment);
      }

   }

   public void removePlayerReadView() {
      if(this.readView != null) {
         this.readView.removeView();
      }

   }

   /**
    * Asks for 10 more mails after the last loaded mail's a value. An empty list sends 0. int2 is
    * always 0.
    */
   public void onLoadMore() {
      List mailList = MailMgr.instance().getPlayerMailList();
      int size = mailList.size();
      int lastMailId;
      if(size == 0) {
         lastMailId = 0;
      } else {
         lastMailId = ((s)mailList.get(size - 1)).a;
      }

      GameAction action = new GameAction((byte)90);
      action.int0 = lastMailId;
      action.int1 = 10;
      action.int2 = 0;
      o.a();
      b.a(action);
      super.onLoadMore();
   }
}
