/*
 * Maps chat channel type codes to text resources and colors, and builds the colored 【label】 prefix
 * put before chat lines. Type codes 1, 2, 4, 5 and 6 each have their own label and color. The
 * announcement flag swaps the label for any other code, but swaps the color only for type 3.
 * getWorldUIChatText joins that prefix with the line built by ChatTextUtil.
 */
package com.garladex.text.chat;

import android.graphics.Color;

import com.garladex.text.GameText;
import com.garladex.util.GameStyle;

import empire.common.data.h;

public class ChatText {
	public static final int URL_COLOR = GameStyle.COLOR_KEYWORD;
	public static final int URL_CLICK_COLOR = GameStyle.COLOR_ALERT;

	// text speaker
	public static final int PLAYER_SPEAKER_COLOR = Color.rgb(0xFF, 0xFF, 0xFF);

	public static final int SYSTEM_SPEAKER_COLOR = Color.rgb(0xFF, 0xFF, 0xFF);
	public static final int URL_MY_NAME_COLOR = GameStyle.COLOR_MY_NAME;

	public static final int SYSTEM_COLOR = Color.rgb(0xFF, 0x6E, 0x63);
	public static final int WORLD_COLOR = Color.rgb(0, 0xd8, 0xff);
	public static final int COUNTRY_COLOR = Color.rgb(184, 253, 110);
	public static final int PRIVATE_COLOR = Color.rgb(188, 108, 255);
	public static final int TEAM_COLOR = Color.rgb(255, 126, 0);
	public static final int AREA_COLOR = Color.rgb(84, 255, 100);

	// index
	public static final int INDEX_ALL = 0;
	/**
	 * These indexes are a numbering of their own, separate from the type codes used in the
	 * switches below.
	 */
	public static final int INDEX_WORLD = 1;
	public static final int INDEX_COUNTRY = 2;
	public static final int INDEX_PRIVATE = 3;
	public static final int INDEX_TEAM = 4;
	public static final int INDEX_AREA = 5;
	public static final int INDEX_SYSTEM = 6;

	// text
	public static final String CHAT_TYPE_TEXT[] =
			new String[] { GameText.getText(2131034637),
					GameText.getText(2131034638),
					GameText.getText(2131034639),
					GameText.getText(2131034640),
					GameText.getText(2131034641),
					GameText.getText(2131034642),
					GameText.getText(2131034643) };

	/**
	 * Like CHAT_TYPE_TEXT, each array is filled by GameText.getText once, when the class is first
	 * initialized, not on each use.
	 */
	public static final String INSERT_TEXT[] =
			new String[] { GameText.getText(2131034631),
					GameText.getText(2131034630),
					GameText.getText(2131034632),
					GameText.getText(2131034633),
					GameText.getText(2131034634) };

	/**
	 * Its four entries reuse string ids already used in CHAT_TYPE_TEXT.
	 */
	public static final String SELECT_CHANNEL_TEXT[] =
			new String[] { GameText.getText(2131034638),
					GameText.getText(2131034639),
					GameText.getText(2131034641),
					GameText.getText(2131034642) };

	public static final String PLAYER_MENU_TEXT[] =
			new String[] { GameText.getText(2131034427),
					GameText.getText(2131034446),
					GameText.getText(2131034444),
					GameText.getText(2131034445) };

	/*
	 * 获取频道名称
	 */
	public static String getChatTypeText(int type) {
		// Same as the two-argument form with isAnnouncement false.
		return getChatTypeText(type, false);
	}

	public static String getChatTypeText(int type, boolean isAnnouncement) {
		int resId;

		switch (type) {
			case 1:
				resId = 2131034642;
				break;
			case 2:
				resId = 2131034640;
				break;
			case 4:
				resId = 2131034641;
				break;
			case 5:
				resId = 2131034639;
				break;
			case 6:
				resId = 2131034643;
				break;
			// The default covers type 3 and any unknown code; this is the only place where
			// isAnnouncement changes the label.
			default:
				resId = 2131034638;
				if (isAnnouncement)
					resId = 2131034644;
				break;
		}

		return GameText.getText(resId);
	}

	/*
	 * 获取带颜色的频道名称
	 */
	public static String getColorChatTypeText(int type) {
		return getColorChatTypeText(type, false);
	}

	public static String getColorChatTypeText(int type, boolean isAnnouncement) {
		// Label and color come from the same type and flag; for example, type 4 takes its label
		// from the switch in getChatTypeText and TEAM_COLOR as its color.
		String str = "【" + ChatText.getChatTypeText(type, isAnnouncement) + "】";
		return GameText.addColor(getTextColorByChatType(type, isAnnouncement), str);
	}

	public static int getTextColorByChatType(int type, boolean isAnnouncement) {
		// Codes outside 1 to 6 keep this opaque white.
		int color = 0xffffffff;

		switch (type) {
			case 1:
				color = AREA_COLOR;
				break;
			case 2:
				color = PRIVATE_COLOR;
				break;
			case 3:
				color = WORLD_COLOR;
				// The flag is checked only for type 3, unlike getChatTypeText, which applies it to
				// every code in its default branch.
				if (isAnnouncement)
					color = SYSTEM_SPEAKER_COLOR;
				break;
			case 4:
				color = TEAM_COLOR;
				break;
			case 5:
				color = COUNTRY_COLOR;
				break;
			case 6:
				color = SYSTEM_COLOR;
				break;
			default:
				break;
		}

		return color;
	}

	/*
	 * 将原始信息转换为显示信息(世界)
	 */
	public static String getWorldUIChatText(h chat) {
		String text = "";
		if (chat == null)
			return text;
		// The prefix here never uses the announcement variant, and the body comes with the sender
		// name turned into a player link.
		text = getColorChatTypeText(chat.a);
		text = text + ChatTextUtil.rawTextTODisplayText(chat);
		return text;
	}

}
