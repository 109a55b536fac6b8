package com.garladex.view.mail;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.k;
import a.a.o.o;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.garladex.data.MailMgr;
import com.garladex.data.PlayerRelationMgr;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ItemUtil;
import com.garladex.view.common.ItemInfoView;
import com.garladex.view.world.util.MenuDisplayMgr;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.GameUIView.TabListener;
import com.garladex.widget.NumberMarkedView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.World;

import empire.common.data.al;
import empire.common.data.ao;
import empire.common.data.s;
import empire.common.data.t;

import java.util.Iterator;
import java.util.List;

/**
 * Mail popup with three tabs in MAIL_TAB_MENU order: player, GM, system. It also acts as the
 * MailViewListener for all three tab views and routes their requests through updateView.
 */
public class MailPopupView extends PopupView implements MailViewListener {
   /**
    * UPDATE_* values are the type codes that updateView switches on. Each one must stay equal to
    * its case label there.
    */
   public static final byte UPDATE_FRIEND_LIST = (byte)0;
   public static final byte UPDATE_EDIT_VIEW = (byte)1;
   public static final byte UPDATE_GM_EDIT_VIEW = (byte)2;
   public static final byte UPDATE_EDIT_VIEW_RECEVER = (byte)3;
   public static final byte UPDATE_EDIT_VIEW_ATTACHMENT = (byte)4;
   public static final byte UPDATE_ATTACHMENT_INFO = (byte)5;
   public static final byte UPDATE_REMOVE_ATTACHMENT_INFO = (byte)6;
   public static final byte UPDATE_MAIL_LIST = (byte)7;
   public static final byte UPDATE_MAIL_COUNT_MARKER = (byte)8;
   /**
    * The confirm listener built here acts only on REJECT_MAIL and ACCEPT. PlayerEditMailView
    * raises EDIT_CHECK1 to EDIT_CHECK5 (7 to 11) from its own checks.
    */
   public static final byte CONFIRM_ID_DELETE_MAIL = (byte)1;
   public static final byte CONFIRM_ID_REJECT_MAIL = (byte)2;
   public static final byte CONFIRM_ID_NO_ENOUGH_MONEY = (byte)3;
   public static final byte CONFIRM_ID_NO_ENOUGH_SPACE = (byte)4;
   public static final byte CONFIRM_ID_NO_PLAYER_ITEM = (byte)5;
   public static final byte CONFIRM_ID_ACCEPT = (byte)6;
   public static final byte CONFIRM_ID_EDIT_CHECK1 = (byte)7;
   public static final byte CONFIRM_ID_EDIT_CHECK2 = (byte)8;
   public static final byte CONFIRM_ID_EDIT_CHECK3 = (byte)9;
   public static final byte CONFIRM_ID_EDIT_CHECK4 = (byte)10;
   public static final byte CONFIRM_ID_EDIT_CHECK5 = (byte)11;
   public static final String[] MAIL_TAB_MENU;
   /**
    * These indices must match the order of MAIL_TAB_MENU and the cases in createSubViewByTabIndex.
    */
   private static final int PLAYER_MAIL_INDEX = 0;
   private static final int GM_MAIL_INDEX = 1;
   private static final int SYSTEM_MAIL_INDEX = 2;
   private ConfirmViewListener confirmViewListener;
   PlayerMailView playerMailView;
   GMMailView gmMailView;
   SystemMailView systemMailView = new SystemMailView(this.getContext());
   private SelectFriendView friendView;
   private TabListener tabListener;
   private ItemInfoView infoView;
   private NumberMarkedView playerMailCountMarker;
   private NumberMarkedView gmMailCountMarker;
   private NumberMarkedView systemMailCountMarker;

   static {
      // The order of these three texts fixes the tab order, and so the indices 0, 1 and 2 used
      // below.
      MAIL_TAB_MENU = new String[]{GameText.getText(2131034978), GameText.getText(2131034979), GameText.getText(2131034980)};
   }

   public MailPopupView(Context context) {
      super(context, GameText.getText(2131034977), PopupStyle.BIG, true);
      // Every tab switch posts GameAction 80 before it returns the view. The player tab leaves
      // int0 at its default, GM sets 11 and system sets 10. An unknown index returns null.
      this.tabListener = new TabListener() {
         public GameView createSubViewByTabIndex(int index) {
            Object view;
            GameAction action;
            switch(index) {
            case 0:
               action = new GameAction((byte)80);
               b.a(action);
               view = MailPopupView.this.playerMailView;
               break;
            case 1:
               action = new GameAction((byte)80);
               action.int0 = 11;
               b.a(action);
               view = MailPopupView.this.gmMailView;
               break;
            case 2:
               action = new GameAction((byte)80);
               action.int0 = 10;
               b.a(action);
               view = MailPopupView.this.systemMailView;
               break;
            default:
               view = null;
            }

            return (GameView)view;
         }
      };
      // The tab listener reads these fields when a tab opens, so they are assigned before addTab
      // is called.
      this.playerMailView = new PlayerMailView(context);
      this.gmMailView = new GMMailView(context);
      this.systemMailView = new SystemMailView(context);
      this.playerMailView.setMailViewListener(this);
      this.gmMailView.setMailViewListener(this);
      this.systemMailView.setMailViewListener(this);
      this.confirmViewListener = this.createConfirmViewListener();
      // Without mail-all permission, tab 0 (player mail) is prohibited and addTab is given 2, the
      // system mail index.
      if (!MenuDisplayMgr.instance().canActionMailAll()) {
         this.setProhibitIndexList(new int[]{0});
         this.addTab(MAIL_TAB_MENU, 2, this.tabListener);
      } else {
         this.addTab(MAIL_TAB_MENU, this.tabListener);
      }

      // This first call creates the three count markers. Later calls only refresh them.
      this.updateMailCountMarker();
   }

   /**
    * Only an s argument does anything. It replaces any existing player edit view with a new one
    * whose recipient is set from mail.c.
    */
   private void addPlayerEditView(Object obj) {
      if(this.playerMailView != null && obj != null && obj instanceof s) {
         s mail = (s)obj;
         this.playerMailView.editView = new PlayerEditMailView(this.getContext());
         this.playerMailView.editView.refreshSelectedName(mail.c);
         this.addPopupView(this.playerMailView.editView);
      }

   }

   /**
    * Builds a new GM edit view on every call, with the recipient always preset to 4. The obj
    * argument is not read.
    */
   private void addGMEditView(Object obj) {
      if(this.gmMailView != null) {
         this.gmMailView.editView = new GMEditMailView(this.getContext());
         this.gmMailView.editView.refreshSelectedName(4);
         this.addPopupView(this.gmMailView.editView);
      }

   }

   /**
    * Needs myPlayer. The friend view is added only while it is not already shown. A null friend
    * list is still passed to SelectFriendView.
    */
   private void addSelectRelationView() {
      if(World.instance().myPlayer != null) {
         List friendList = PlayerRelationMgr.instance().getFriendList();
         if(friendList != null) {
            Iterator iterator = friendList.iterator();

            while(iterator.hasNext()) {
               ao friend = (ao)iterator.next();
               String friendName = friend.c;
               o.a();
            }
         }

         if(!this.popupViewContains(this.friendView)) {
            this.friendView = new SelectFriendView(this.getContext(), friendList);
            this.friendView.setListener(this);
            this.addPopupView(this.friendView);
         }
      }

   }

   /**
    * Acts as a toggle. If an info view is showing, this call removes it and shows nothing new, so
    * two calls in a row hide it again.
    */
   private void addItemInfoView(Object obj) {
      if(this.infoView != null) {
         this.removeItemInfoView();
      } else if(obj != null && obj instanceof s) {
         t attachment = ((s)obj).a();
         if(attachment != null) {
            this.showItemMailAttachment(attachment);
         }
      }

   }

   private void removeItemInfoView() {
      if(this.infoView != null) {
         this.removeView(this.infoView);
         this.infoView = null;
      }

   }

   /**
    * Sets the edit view's recipient from the chosen friend's c value. Any argument that is not an
    * ao is ignored.
    */
   private void updatePlayerEditView(Object obj) {
      if(obj != null && this.playerMailView != null && obj instanceof ao) {
         ao friend = (ao)obj;
         this.playerMailView.refreshSelectedName(friend.c);
      }

   }

   private void updateEditAttachment(Object obj) {
      if(obj != null && this.playerMailView != null && obj instanceof t) {
         t attachment = (t)obj;
         this.playerMailView.refreshAttachment(attachment);
      }

   }

   /**
    * Refreshes all three tabs, not just the visible one. All three views are set in the
    * constructor.
    */
   public void refreshMailList() {
      this.playerMailView.refreshList();
      this.gmMailView.refreshList();
      this.systemMailView.refreshList();
   }

   public void addMailPopupView(PopupView view) {
      this.addPopupView(view);
   }

   /**
    * Closing the popup clears every mail held by MailMgr, so reopening it starts from an empty
    * list.
    */
   public void clickBack() {
      super.clickBack();
      MailMgr.instance().removeAllMail();
   }

   /**
    * The same toast appears for whichever tab index is refused.
    */
   protected void tabProhibitPrompt(int index) {
      AlertHelper.showToast(GameText.getText(2131035170));
   }

   /**
    * super runs first. A type with no case here reaches only the superclass.
    */
   public void updateView(int type, Object obj) {
      super.updateView(type, obj);
      switch(type) {
      case 0:
         this.addSelectRelationView();
         break;
      case 1:
         this.addPlayerEditView(obj);
         break;
      case 2:
         this.addGMEditView(obj);
         break;
      case 3:
         this.updatePlayerEditView(obj);
         break;
      case 4:
         this.updateEditAttachment(obj);
         break;
      case 5:
         this.addItemInfoView(obj);
         break;
      case 6:
         this.removeItemInfoView();
         break;
      case 7:
         this.refreshMailList();
         break;
      case 8:
         this.updateMailCountMarker();
      }

   }

   /**
    * Shown only when attachment.a is above 0. The view is 400 by 260, placed at 40, 300.
    */
   public void showItemMailAttachment(t attachment) {
      if(attachment != null && attachment.a > 0) {
         al playerItem = ItemUtil.createPlayerItemWithMailAttachment(attachment);
         this.infoView = new ItemInfoView(this.getContext(), 400, 260);
         this.infoView.setPlayerItem(playerItem);
         AbsoluteLayout.LayoutParams layoutParams = this.infoView.getLayoutParams(40, 300);
         this.addView(this.infoView, layoutParams);
      }

   }

   /**
    * The mail rides on the confirm view so the OK handler can read it back with getObj.
    */
   public void addConfirmView(int id, String title, String message, s mail) {
      ConfirmView confirmView = new ConfirmView(this.getContext(), id, title, message, true);
      confirmView.setObj(mail);
      confirmView.setConfirmViewListener(this.confirmViewListener);
      this.addPopupView(confirmView);
   }

   /**
    * Reject sends its action and then closes the player read view. Accept only sends its action.
    * Any other id does nothing on OK.
    */
   private ConfirmViewListener createConfirmViewListener() {
      return new ConfirmViewListener() {
         public void onConfirmOKClick(ConfirmView view) {
            int id = view.getId();
            Object obj = view.getObj();
            switch(id) {
            case 2:
               MailPopupView.this.createActionRejectMail(obj);
               MailPopupView.this.removeReadView(MailPopupView.this.playerMailView);
               break;
            case 6:
               MailPopupView.this.createActionAcceptMail(obj);
            }

         }
      };
   }

   /**
    * Posts action 82 with the mail's a value in int0. Anything that is not an s is ignored.
    */
   final void createActionRejectMail(Object obj) {
      if(obj != null && obj instanceof s) {
         s mail = (s)obj;
         a_2 action = new a_2((byte)82);
         action.int0 = mail.a;
         b.a(action);
      }

   }

   /**
    * Posts action 85 with the mail's a value in int0. Anything that is not an s is ignored.
    */
   final void createActionAcceptMail(Object obj) {
      if(obj != null && obj instanceof s) {
         s mail = (s)obj;
         a_2 action = new a_2((byte)85);
         action.int0 = mail.a;
         b.a(action);
      }

   }

   final void removeReadView(BaseMailView view) {
      if(view != null && view.readView != null) {
         view.readView.removeFromParent();
      }

   }

   /**
    * Each marker is added to the layout once and afterwards only refreshed, so repeated calls add
    * no views. Counts come from MailMgr on every call.
    */
   public void updateMailCountMarker() {
      if(this.playerMailCountMarker == null) {
         this.playerMailCountMarker = new NumberMarkedView(this.getContext());
         this.addView(this.playerMailCountMarker, k.a(30, 30, 120, 110));
      }

      this.playerMailCountMarker.refreshByNum(MailMgr.instance().getNewPlayerMailCount());
      if(this.gmMailCountMarker == null) {
         this.gmMailCountMarker = new NumberMarkedView(this.getContext());
         this.addView(this.gmMailCountMarker, k.a(30, 30, 220, 110));
      }

      this.gmMailCountMarker.refreshByNum(MailMgr.instance().getNewGMMailCount());
      if(this.systemMailCountMarker == null) {
         this.systemMailCountMarker = new NumberMarkedView(this.getContext());
         this.addView(this.systemMailCountMarker, k.a(30, 30, 320, 110));
      }

      this.systemMailCountMarker.refreshByNum(MailMgr.instance().getNewSystemMailCount());
   }

   /**
    * Ends the load-more state on all three tabs, whichever one made the request.
    */
   public void stopLoading() {
      this.playerMailView.stopLoadMore();
      this.gmMailView.stopLoadMore();
      this.systemMailView.stopLoadMore();
   }
}
