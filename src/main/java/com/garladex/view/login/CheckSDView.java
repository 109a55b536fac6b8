/*
 * Startup screen that adds a light full-size background view and an image, then checks the device.
 * If e.b() is false, it shows an uncancellable alert about screen resolution whose OK opens a web
 * page and exits the game. Otherwise, when f.a() is true and f.b() is false, it shows an
 * uncancellable alert asking the player to check the SD card, which simply closes on OK. Both
 * alerts share one listener that dispatches on the confirm id. The back key opens the exit dialog,
 * and render draws the shared login background.
 */
package com.garladex.view.login;

import a.a.d.d;
import a.a.j.j;
import a.a.o.e;
import a.a.o.f;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.garladex.activity.MainActivity;
import com.garladex.main.GameView;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;

public class CheckSDView extends GameView {
	/**
	 * Given as confirm view ids, so the shared listener can tell the two alerts apart.
	 */
	private static final int CONFIRM_ID_AVAILABLE_SD = 1;
	private static final int CONFIRM_ID_RESOLUTION_TOO_LOW = 2;
	
	private ConfirmViewListener confirmViewListener = new ConfirmViewListener() {
		
		@Override
		public void onConfirmOKClick(ConfirmView confirmView) {
			switch (confirmView.getId()) {
			case CONFIRM_ID_AVAILABLE_SD:
				
				break;
				
			// Opens the page in a browser and then exits, because the message says the game needs
			// a 480*800 screen.
			case CONFIRM_ID_RESOLUTION_TOO_LOW:
				String str = "http://www.game-publisher.example";
				if (str.length() > 0) {
		            Uri uri = Uri.parse("http://www.game-publisher.example");
		            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		            d.h.startActivity(intent);
		        }
				
				((MainActivity)d.i_2).exitGame();
				
				break;

			default:
				break;
			}
			
			// This runs for every id, so each alert closes after its OK is pressed.
			confirmView.removeFromParent();
		}
	};
	
	public CheckSDView(Context context) {
		super(context);
		
		View view = new View(getContext());
		view.setBackgroundColor(0xfffcfefc);
		addView(view, k.c);
		
		x.addImageViewTo(this, 2130838201, 276, 272, 102, 222);
		
		if (!e.b()) {
			ConfirmView confirmView = AlertHelper.showForbidCancelConfirm(
					this, 
					"提示", 
					"亲，你要用480*800 的屏幕盟盟才陪你玩哦 (>_<)", 
					CONFIRM_ID_RESOLUTION_TOO_LOW, 
					confirmViewListener);
			confirmView.removeMoneyBar();
			
			confirmView.setOkButtonText("逛逛其他");
		} else {
			if (f.a()) {
				if (!f.b()) {
					ConfirmView confirmView = AlertHelper.showForbidCancelConfirm(
							this,
							"提示", 
							"请确认您的SD卡没有被占用！", 
							CONFIRM_ID_AVAILABLE_SD, 
							confirmViewListener);
					confirmView.removeMoneyBar();
				}
			} 
		}
	}
	
	@Override
	public void clean() {

	}

	@Override
	public void render(j g) {
		LoginViewUtil.renderBackground(g);
	}

	@Override
	public void viewLogic() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and shows the exit dialog; any other key returns false so it is
		// handled elsewhere.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			GameViewHelper.showExitGameDialog();
			return true;
		} 
		
		return false;
	}
}
