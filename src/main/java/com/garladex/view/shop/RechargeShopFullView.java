/*
 * Full-screen layer that hosts a RechargeView, takes every touch that reaches it, and removes
 * itself from its parent GameView when back is pressed. refresh passes on to the inner view and
 * then refreshes the money bar. payMM and payLantenor each unpack an optional String array into a
 * pay code and an order ID before passing both on.
 */
package com.garladex.view.shop;

import a.a.d.d;
import a.a.l.a.a_2;
import a.a.l.b.c;
import a.a.o.o;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garladex.main.GameView;
import com.garladex.widget.FullView;

public class RechargeShopFullView extends FullView {

	private RechargeView view;
	
	public RechargeShopFullView (Context context) {
		super(context);
		view = new RechargeView(context, this);
		addContentView(view);
		
		// Returning true consumes the touch, so views underneath this layer never receive it.
		setOnTouchListener(new OnTouchListener () {
			public boolean onTouch (View v, MotionEvent event) {
				return true;
			}
		});
		
	}
	
	@Override
	public void clickBack () {
		// The parent is cast without a type check, so a parent that is not a GameView throws
		// ClassCastException instead of returning.
		GameView gameView = (GameView)getParent();
		if (gameView != null) {
			gameView.removeView(this);
		}
	}
	
	@Override
	public void refresh () {
		view.refresh();
		refreshMoneyBar();
	}
	
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		// Only the back key is consumed; any other key returns false so it can be handled further
		// up.
		boolean isHandled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			clickBack();
			isHandled = true;
		}
		return isHandled;
	}

	public void pay91 (Object info) {
	}

	public void payOppo(Object info) {
	}

	public void payMM (Object info) {
		if (info != null && info instanceof String[]) {
			String[] arr = (String[])info;
			int len = arr.length;
			// Missing entries fall back to "", so a one-element array gives an empty order ID;
			// null or a non-array argument does nothing.
			String payCode = (len > 0 ? arr[0] : "");
			String orderID = (len > 1 ? arr[1] : "");
			
			String s = "payCode=" + payCode + "\norderID=" + orderID;
			o.a();
			a_2.a().a(payCode, orderID);
		}
	}

	/**
	 * 用乐酷付费
	 */
	public void payLantenor (Object info) {
		if (info != null && info instanceof String[]) {
			String[] arr = (String[])info;
			int len = arr.length;
			String payCode = (len > 0 ? arr[0] : "");
			String orderID = (len > 1 ? arr[1] : "");

			c.a(d.h, payCode, orderID);
		}
	}
}
