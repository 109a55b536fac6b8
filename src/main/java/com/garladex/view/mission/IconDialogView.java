package com.garladex.view.mission;

import a.a.d.b;
import a.a.o.w;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.PopupView;

/**
 * Full-screen NPC dialog: a portrait standing on a text box at the bottom, the speaker's name
 * and the message. The portrait stands on the left, or on the right for the player's own lines.
 * A tap anywhere ends the dialog with the event held in the tag, as BlackScreenDialogView does.
 */
public class IconDialogView extends PopupView {

	private static final int BOX_X = 10, BOX_Y = 590, BOX_W = 460, BOX_H = 200;
	private static final int BOX_RES = 2130837584;
	private static final int NAME_X = 24, NAME_Y = BOX_Y + 10, NAME_W = 432, NAME_H = 36;
	private static final int MSG_X = 24, MSG_Y = BOX_Y + 50, MSG_W = 432, MSG_H = 110;

	private ImageView headView;
	private e nameText;
	private TextView msgText;

	public IconDialogView(Context context, String npcName, String msg, String portraitId, boolean isSelf) {
		super(context, 480, 800, 0, 0, 0, false);
		// the black screen lies over the whole view and takes the taps, as in BlackScreenDialogView
		blackScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameSound.instance().play(2);
				GameAction action = new GameAction(GameAction.ACTION_NPC_DIALOG_END);
				action.object0 = getTag();
				b.a(action);
			}
		});
		x.addImageViewTo(this, BOX_RES, BOX_W, BOX_H, BOX_X, BOX_Y);
		nameText = x.addBorderTextViewTo(this, 3, Color.BLACK, GameStyle.COLOR_NAME, 24, "",
				Gravity.LEFT, NAME_W, NAME_H, NAME_X, NAME_Y);
		msgText = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 22, "", MSG_W, MSG_H, MSG_X, MSG_Y);
		GameViewHelper.addTapToContinue(this, 410, BOX_Y + BOX_H - 50);
		refreshView(npcName, msg, portraitId, isSelf);
	}

	/**
	 * Shows another line in the same view. A null or non-numeric portraitId shows no portrait; the
	 * portrait stands with its feet on the text box.
	 */
	public void refreshView(String npcName, String msg, String portraitId, boolean isSelf) {
		if (headView != null) {
			removeView(headView);
			headView = null;
		}
		int icon = w.c(portraitId, -1);
		if (icon >= 0) {
			int align = (isSelf ? Gravity.RIGHT : Gravity.LEFT) | Gravity.BOTTOM;
			headView = GameViewHelper.addHeadImage(this, BOX_Y, align, icon);
		}
		nameText.b(npcName);
		nameText.setGravity((isSelf ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		x.setHTMLText(msgText, GameText.getAnalyzeText(msg));
	}

	/**
	 * Keys do nothing while the dialog shows; only a tap moves it on.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}
}
