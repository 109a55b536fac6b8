/*
 * Creates battle action buttons in one shared style. The two images come from
 * ResUtil.getBattleIcon for the battle type, and the border, colours and text size come from the
 * BATTLE_ACTION constants.
 */
package com.garladex.util;

import a.a.p.d;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;

/**
 * set the button's style, let all buttons use the same style<p>
 */
public class GameButtonHelper {
	public static d createBattleActionButton(AbsoluteLayout parent, byte battleType,
			View.OnClickListener listener, int x, int y) {
		
		int[] battleIcon = ResUtil.getBattleIcon(battleType);
		// The size is fixed here at 65 by 70, shifted 7 to the right of x, with empty text;
		// battleIcon must hold at least two entries.
		d btn = ButtonHelper.addBorderTextImageButtonTo(parent, listener, battleType,
				BATTLE_ACTION_BORDER_SIZE, BATTLE_ACTION_BORDER_COLOR,
				BATTLE_ACTION_TEXT_COLOR, "",
				BATTLE_ACTION_TEXT_SIZE, battleIcon[0], battleIcon[1],
				65, 70, x + 7, y);
		btn.setTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		
		return btn;
	}
	
	public static final int BATTLE_ACTION_BUTTON_W = 80;
	public static final int BATTLE_ACTION_BUTTON_H = 80;
	public static final int BATTLE_ACTION_BORDER_SIZE = 2;
	/**
	 * -16777216 is 0xFF000000, opaque black; the -1 below is 0xFFFFFFFF, opaque white.
	 */
	public static final int BATTLE_ACTION_BORDER_COLOR = -16777216;
	public static final int BATTLE_ACTION_TEXT_COLOR = -1;
	public static final int BATTLE_ACTION_TEXT_SIZE = GameStyle.TEXT_SIZE_SMALL;
}
