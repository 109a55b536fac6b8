/*
 * Draws a fixed 480 by 44 bar with a background, three icon-and-amount pairs spaced 120 apart, and
 * an optional pay button on the right. The constructor builds everything through initUI. refresh
 * writes new amounts into the three labels only when an amount differs from the stored values. A
 * pay press goes through MoneyBarClickListener, which ignores presses while isUIBusy is true and
 * starts a 500 ms busy time. While NewbieMgr reports World.mapID as a newbie map it shows a toast;
 * otherwise it calls the MoneyBarListener.
 */
package com.garladex.widget;

import a.a.j.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.x;
import a.a.p.g;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.main.GameView;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.world.World;

public class MoneyBar extends GameView{
	/******* resource id *******/
	public static final int CLICK_ID_PAY = 1;
	public static final int RES_ID_BG = 2130837526;
	public static final int RES_ID_PAY1 = 2130837653;
	public static final int RES_ID_PAY2 = 2130837654;
	
	/****** value *******/
	public static final int RES_ID_MONEY1 = 2130837955;
	public static final int RES_ID_MONEY2 = 2130837956;
	public static final int RES_ID_MONEY3 = 2130837957;
	
	/**
	 * This uses BAR_WIDTH and BAR_HEIGHT before their declarations. Java allows that here because
	 * they are constant expressions inlined at compile time.
	 */
	public static final AbsoluteLayout.LayoutParams DEFAULT_LP = k.a(MoneyBar.BAR_WIDTH,MoneyBar.BAR_HEIGHT,0,756);
	
	
	public  static final int BAR_HEIGHT = 44;
	public  static final int BAR_WIDTH = 480;
	
	/************* data **************/
	private int curMoney1 = -1;
	private int curMoney2 = -1;
	private int curMoney3 = -1;
	
	/************* action ***************/
	private View.OnClickListener clickListener = new MoneyBarClickListener(this);
	MoneyBarListener listener;
	
	/************* view ***************/
	private TextView money1Text;
	private TextView money2Text;
	private TextView money3Text;
	private g payButton;
	
	public MoneyBar(Context context) {
		this(context,0,0,0);
	}

	public MoneyBar(Context context, int money1, int money2, int money3) {
		this(context,money1, money2, money3,true);
	}
	
	/**
	 * With showPayButton false the button is still created but set to GONE, so setPayButtonVisible
	 * can show it later.
	 */
	public MoneyBar(Context context, int money1, int money2, int money3,boolean showPayButton){
		super(context);
		
		initUI(money1,money2,money3,showPayButton);
	}
	
	/**add money logo **/
	private void addMoneyIcon(){
		// Icons sit at x = 20, 140 and 260, lined up with the three amount labels.
		x.addImageViewTo(this,RES_ID_MONEY1,26,26,         20, 9,  m.CENTER, n.AUTO);
		x.addImageViewTo(this,RES_ID_MONEY2,26,26,     20+120, 9,  m.CENTER, n.AUTO);
		x.addImageViewTo(this,RES_ID_MONEY3,26,26,     20+240, 9,  m.CENTER, n.AUTO);
	}
	
	/** add money **/
	private void addMoneyText(int money1 , int money2 ,int money3){
		// Each 88-wide label starts 22 right of its icon, at x = 42, 162 and 282.
		money1Text= GameViewHelper.addTextViewTo(this, Color.WHITE, 18,"",88,35,20+22,         6);
		money1Text.setGravity(Gravity.CENTER);
		
		money2Text = GameViewHelper.addTextViewTo(this, Color.WHITE, 18,"",88,35,20+22+120,         6);
		money2Text.setGravity(Gravity.CENTER);
		
		money3Text = GameViewHelper.addTextViewTo(this, Color.WHITE, 18,"",88,35,20+22+240,         6);
		
		money3Text.setGravity(Gravity.CENTER);
		
		// Runs after all three labels exist, because refresh skips any label that is still null.
		refresh(money1, money2, money3);
	}
	
	/** add pay button **/
	private void addPayButton(){
		// CLICK_ID_PAY is the id that MoneyBarClickListener compares against in onClick.
		payButton = ButtonHelper.addImageButtonTo(this, clickListener, CLICK_ID_PAY,  RES_ID_PAY1, RES_ID_PAY2, 80, 47, 388, 0, 
				m.CENTER, n.AUTO);
		
	}
	
	private void initUI(int money1 , int money2 ,int money3, boolean showPayButton){
		GameViewHelper.addImageViewTo(this, RES_ID_BG, BAR_WIDTH, BAR_HEIGHT, 0, 0);
		// add money icon
		this.addMoneyIcon();
		
		// add money
		this.addMoneyText(money1, money2, money3);
		// add pay button
		this.addPayButton();
		// Must come after addPayButton, since setPayButtonVisible does nothing while payButton is
		// null.
		this.setPayButtonVisible(showPayButton);
				
	}
	
	/************ process *******************/
	public boolean needRefresh(int money1, int money2, int money3){
		// True when any one of the three amounts changed.
		return (curMoney1 != money1 || curMoney2 != money2 ||curMoney3 != money3 );
	}
	
	/********** compare diff, update text view ********/
	public void refresh(int money1, int money2, int money3){
		// Equal amounts skip every update; a change in one amount rewrites all three labels.
		if (!this.needRefresh(money1, money2, money3))
			return;
		
		// The stored amounts are updated even if a label is missing, so repeating the same call
		// does nothing.
		curMoney1 = money1;
		curMoney2 = money2;
		curMoney3 = money3;
		
		if (this.money3Text!=null){
			String text = GameText.getMoneyText(money3);
			money3Text.setText(text);
		}
		
		if (this.money2Text!=null){
			String text = GameText.getMoneyText(money2);
			money2Text.setText(text);
		}
		
		if(this.money1Text!=null){
			String text = GameText.getMoneyText(money1);
			money1Text.setText(text);
		}
	}
	
	public void setListener(MoneyBarListener l){
		this.listener = l;
	}
	
	public void setPayButtonVisible(boolean visible){
		if (payButton!=null){
			payButton.setVisibility(visible? View.VISIBLE : View.GONE);
		}
	}
	
	public void viewLogic(){
	}
	
	
	
	public void render(j c){
		
	}
	
	public void clean() {
		
	}
	
	private static class MoneyBarClickListener implements View.OnClickListener{
		final MoneyBar owner;
		
		MoneyBarClickListener(MoneyBar owner){
			this.owner = owner;
		}
		
		//@IMPLEMENT
		public void onClick(View v) {
			// Only the pay button's id is handled, and other ids fall through.
			if (v.getId() == MoneyBar.CLICK_ID_PAY){
				
				if (owner.isUIBusy()){
					return;
				}
				// The busy time starts before the newbie check, so even a press that only shows
				// the toast blocks the next 500 ms.
				owner.setUIBusyTime(500L);
				
				//引导中,弹提示
				if (NewbieMgr.instance().isNewbieMap(World.mapID)) {
					// During the newbie map the toast replaces the listener call.
					AlertHelper.showToast(GameText.getText(2131035170));
					return;
				}

				
				// Without a listener, a press that passes both checks has no effect.
				if (owner.listener!=null){
					owner.listener.onPayClick();
				}
			}
			
		}
	}
	
	public interface MoneyBarListener {
		public void onPayClick();
	}
}
