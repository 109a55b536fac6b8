package com.garladex.view.login;

import a.a.d.b;
import a.a.m.j;
import a.a.o.v;
import a.a.o.x;

import android.content.Context;
import android.view.View;

import com.garladex.common.ClientVersion;
import com.garladex.data.CUser;
import com.garladex.main.GameView;
import com.garladex.network.ChannelCfg;
import com.garladex.network.LoginNetHelper.LoginStatus;
import com.garladex.network.NetworkInfo;
import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.PopupView;

import java.util.List;

public class TitleView extends GameView {
   public static final int UPDATE_ID_SELECT_SERVER = 1;
   public static final int UPDATE_ID_SHOW_SELECTED_PLAYER_BUTTON = 2;
   public static final int UPDATE_ID_SHOW_POPUP = 3;
   public static final int UPDATE_ID_GET_REGISTRATION_INFO = 5;
   public static final int UPDATE_ID_LOGIN_ERROR = 6;
   private static final int BUT_W = 248;
   private static final int BUT_H = 82;
   private static final int SNS_BNT_W = 64;
   private static final int SNS_BNT_H = 64;
   private static final int LOGO_W = 414;
   private static final int LOGO_H = 213;
   public static final int CLICK_ID_LOGIN_GAME = 2;
   public static final int CLICK_ID_91_SNS = 3;
   public static final int CLICK_ID_LANTENOR = 4;
   public static final int CLICK_ID_QUICK_REGISTRATION = 5;
   public static final int CLICK_ID_DEBUG_INPUT = 6;
   public static final int CLICK_ID_DEBUG_INFO = 7;
   public static final int CLICK_ID_TEST = 8;
   public static final int CLICK_ID_SWITCH_OPPO = 10;
   private static final int BUT_RES_ID1 = 2130837629;
   private static final int BUT_RES_ID2 = 2130837630;
   private static final int LOGO_RES_ID = 2130838476;
   private static final int BUT_91_RES_ID1 = 2130837615;
   private static final int BUT_91_RES_ID2 = 2130837615;
   private static final int BUT_LANTENOR_RES_ID1 = 2130837643;
   private static final int BUT_LANTENOR_RES_ID2 = 2130837643;
   private LoginGameButton newLoginButton;
   private SelectServerView selectServerView;
   private j logoSpr;
   private ChangePalyerView changePalyerView;
   /**
    * Field initialisers run before the constructor body, so the listener already exists when
    * initUI wires the buttons.
    */
   private View.OnClickListener clickListener = new TitleView$1(this);

   public TitleView(Context context) {
      super(context);
      this.initUI();
   }

   private void addActionButton() {
      this.newLoginButton = new LoginGameButton(this.getContext());
      // The id 2 is what the shared listener uses to route this button to clickLogin.
      this.newLoginButton.setId(2);
      this.newLoginButton.setOnClickListener(this.clickListener);
      this.newLoginButton.addToParent(this, 133, 577);
   }

   private void addBorderTextView(String text, int w, int h, int x, int y, int gravity) {
      int borderColor = -16777216;
      int textColor1 = -1;
      GameViewHelper.addBorderTextViewTo(this, 2, borderColor, textColor1, 18, text, gravity, w, h, x, y);
   }

   private void addCopyright() {
      // The image spans x 330 to 480, the right edge of the 480-wide layout.
      x.addImageViewTo(this, 2130837549, 150, 28, 330, 0);
      String copyrightText = "2013 &copy; 示例工作室";
      // 85 is Gravity.RIGHT | Gravity.BOTTOM, and the box covers the right half of the top strip.
      this.addBorderTextView(copyrightText, 240, 25, 240, 0, 85);
   }

   private void addSNSButton() {
      int buttonResId = 2130837643;
      // The same resource is used for both button states; the 64 by 64 button at x 416 ends on the
      // right edge, and id 4 routes its clicks.
      ButtonHelper.addImageButtonTo(this, this.clickListener, 4, buttonResId, buttonResId, 64, 64, 416, 736);
   }

   private void addSelectServerView() {
      List l = NetworkInfo.instance().regionList;
      // With a null or empty region list, no view is created; selectServerView stays null and
      // viewLogic skips it.
      if(l != null && l.size() > 0) {
         this.selectServerView = new SelectServerView(this.getContext(), l);
         this.addView(this.selectServerView);
         this.selectServerView.setTitleView(this);
      }

   }

   private void addVersionText() {
      // Example: resource version 12, cp 3 and channel 7 give "12.3.7" after the label.
      String resVersion = "资源包版本：" + ResUpdateMgr.instance().version + "." + ChannelCfg.cp + "." + ChannelCfg.channel;
      String clientVersion = "客户端版本：" + ClientVersion.getClientVersionText();
      String text = resVersion + "&nbsp; &nbsp; " + clientVersion;
      // 83 is Gravity.LEFT | Gravity.BOTTOM, across the full width at y 775.
      this.addBorderTextView(text, 480, 25, 0, 775, 83);
   }

   final void clickLogin() {
      // Users who cannot quick-login get the login popup on tab 1; the others go straight to
      // b.a(205).
      if(!CUser.instance().canQuickLogin()) {
         this.addLoginView(1);
      } else {
         b.a(205);
      }
   }

   private void initUI() {
      this.addActionButton();
      this.addSNSButton();
      this.addCopyright();
      this.addVersionText();
      LoginStatus status = CUser.instance().getLoginStatus();
      // Only this one login status triggers the call; a null status or any other status adds the
      // screen and stops.
      if(status != null && status == LoginStatus.REGION_LIST_SELECTED_REGION_HTTP) {
         b.a(5);
      }

   }

   private void refreshRegisterInfoView() {
      PopupView topView = this.getTopPopupView();
      // The refresh happens only when the topmost popup is a LoginView; otherwise the update is
      // dropped.
      if(topView != null && topView instanceof LoginView) {
         ((LoginView)topView).refreshQuickRegister();
      }

   }

   private void removeSelectServerView() {
      if(this.selectServerView != null) {
         this.removeView(this.selectServerView);
         // Clearing the field stops viewLogic from forwarding to the removed view.
         this.selectServerView = null;
      }

   }

   private void showSelectedPlayerButton() {
      // Each call builds a new popup and replaces the field that viewLogic forwards to.
      this.changePalyerView = new ChangePalyerView(this.getContext());
      this.addPopupView(this.changePalyerView);
   }

   public void addLoginView(int tabIndex) {
      LoginView loginView = new LoginView(this.getContext(), tabIndex);
      this.addPopupView(loginView);
   }

   public void clean() {
   }

   public void render(a.a.j.j g) {
      LoginViewUtil.renderBackground(g);
      // The animation is loaded on the first frame only, then advanced by update on every frame.
      if(this.logoSpr == null) {
         this.logoSpr = new j();
         this.logoSpr.initWithFile("ani/sp_90.ani");
         this.logoSpr.setCurrentAnimationIndex(0);
      }

      this.logoSpr.update();
      // The base y of 129 and both scales use the same factor v.f, and x comes from v.c.
      int logoY = (int)(129.0F * v.f);
      float scaleX = v.f;
      float scaleY = v.f;
      this.logoSpr.draw(g, v.c, logoY, scaleX, scaleY);
   }

   public void updateView(int updateId, Object data) {
      switch(updateId) {
      case 1:
         // Open popups are cleared before the server list is shown.
         this.removeAllPopupView();
         this.addSelectServerView();
         break;
      case 2:
         this.removeSelectServerView();
         this.showSelectedPlayerButton();
         break;
      case 3:
         // Only String data shows a popup; null or any other type is ignored.
         if(data != null && data instanceof String) {
            String msg = (String)data;
            AlertHelper.showPopup(this, msg).removeMoneyBar();
         }
         break;
      case 5:
         this.refreshRegisterInfoView();
         break;
      case 6:
         // Login errors reopen the login popup on tab 0, while clickLogin opens tab 1.
         this.addLoginView(0);
      }

   }

   public void viewLogic() {
      if(this.selectServerView != null) {
         this.selectServerView.viewLogic();
      }

      if(this.changePalyerView != null) {
         this.changePalyerView.viewLogic();
      }

   }

}
