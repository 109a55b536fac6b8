/*
 * Shows a mid-size popup with no close button that counts down from 3 seconds. It displays CUser's
 * login info, the seconds left and a change button. Each viewLogic call runs needRefresh, which
 * subtracts d.b().d() from timeCounter; whenever the whole-second part changes, the view goes to
 * GameViewHelper.refreshGameView. When time reaches 0, LoginNetHelper.connectSocket() is called,
 * and refresh removes the popup once time is 0. The change button calls b.a(227).
 */
package com.garladex.view.login;

import a.a.d.b;
import a.a.d.d;
import a.a.o.k;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garladex.data.CUser;
import com.garladex.network.LoginNetHelper;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.PopupView;
import com.garladex.widget.ScrollTextView;

public class ChangePalyerView extends PopupView{

	public static final int CLICK_OK = 0;
	
	private static final float SHOW_SELECTED_PLAYER_BUTTON_TIME = 3.0f;
	
	private ScrollTextView scrollTextView;
	
	/**
	 * The fractional seconds left; needRefresh lowers it, and time is derived from it.
	 */
	private float timeCounter = 0.0f;
	
	
	/**
	 * The whole seconds shown in the text, compared against the truncated counter to decide when
	 * to refresh.
	 */
	private int time = 0;
			
	private View.OnClickListener clickListener = new View.OnClickListener(){
		
		public void onClick(View v) {
			if(v.getId() == CLICK_OK) {
				b.a(227);
			}
		}
	};
	
	public ChangePalyerView(Context context){
		super(context,"提示",PopupView.PopupStyle.MID,false,false);
		setCloseButtonVisibility(View.GONE);
		initUI();
		// Both counters are set after initUI, so the first text is built while time is still 0 and
		// is replaced at the first refresh.
		timeCounter = SHOW_SELECTED_PLAYER_BUTTON_TIME;
		time = (int)SHOW_SELECTED_PLAYER_BUTTON_TIME;
	}
	
	private String getChangePlayerText(){
		return "正在进入....<br/>" + 
		CUser.instance().getLoginInfo() + 
		"<br/><br/><br/>" + 
		GameText.addColor(GameStyle.COLOR_ALERT,time+"秒") + 
		"后进入游戏" +
		"<br/><br/>"+
		GameText.getImageText(2130838221) +
		"<br/>登录其他区或角色请点击［更换］";
	}
		
	private void initUI(){
		

		int startX = this.startX;
		int startY = this.startY + 40;

		int itemHeight = height;
		int itemWidth = width;
		
		// Takes 130 off the height for the title, margins and button row, then 20 more. With
		// height 400 the text area is 250 tall and width - 40 wide, placed 20 in from startX and
		// 60 below startY.
		itemHeight -= 40 + 30 + 60;
		startX += 20;
		startY += 20;
		itemWidth -= 40;
		itemHeight -= 20;
		LinearLayout linear = new LinearLayout(getContext());
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER);
		lp = k.a(itemWidth, itemHeight, startX, startY);
		this.addView(linear, lp);
		
		scrollTextView = new ScrollTextView(d.i_2,itemWidth,itemHeight);
		String content = getChangePlayerText();
		scrollTextView.setText(content);
		scrollTextView.setGravity(Gravity.CENTER);
		scrollTextView.setTextColor(GameStyle.COLOR_TEXT_VIEW);
		scrollTextView.setTextSize(22);		
		linear.addView(scrollTextView);
		
		addActionButton("更换", CLICK_OK, 0, clickListener);
	}
	
	/**
	 *  if timer count down one second , it need refresh the Scroll text
	 */
	private boolean needRefresh(){
		// Once the counter has run out, no further refresh is reported.
		if (timeCounter <= 0.0f){
			return false; // no need refresh
		}
		float t = d.b().d();
		timeCounter -= t;
		// Truncation detects a crossed boundary: starting at 3.0, a frame of 0.016 leaves 2.984,
		// which truncates to 2, so the first call already reports a refresh.
		int temptime = (int)timeCounter;
		if (time != temptime){
			time = temptime;
			return true;
		}
		return false;
	}
	
	@Override
	public void refresh(){
		String content = getChangePlayerText();
		scrollTextView.setText(content);
		// After the last tick the popup removes itself.
		if (time == 0){
			this.removeFromParent();
		}
	}
	
	@Override
	public void viewLogic(){
		// Once the countdown has ended, nothing more runs.
		if (time <= 0){
			return ;
		}
		if (needRefresh()){
			
			GameViewHelper.refreshGameView(this);
		}
		// time can drop to 0 inside needRefresh on this very call, which is when the socket
		// connection starts; the early return above keeps it from running again.
		if (time == 0){
			LoginNetHelper.connectSocket();
		}
	}
	
}
