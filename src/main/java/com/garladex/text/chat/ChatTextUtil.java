/*
 * Encodes and decodes the link tokens used in chat text, and turns raw chat records into display
 * text. A token is a prefix letter, '_', an id and an optional '_name'; getUrlText builds it and
 * getChatUrlData splits it back. getEditAppendSpanned wraps a token with an icon for the input
 * box. rawTextTODisplayText assembles the speaker part and message, and rawTextTODisplaySpanned
 * processes that string further and turns it into a Spanned.
 */
package com.garladex.text.chat;

import a.a.o.b;
import a.a.o.o;
import a.a.o.w;
import a.a.o.x;

import android.text.Spannable;
import android.text.Spanned;

import com.garladex.data.ChatMgr;
import com.garladex.data.ChatUrlData;
import com.garladex.data.ChatUrlData$ChatUrlType;
import com.garladex.text.GameText;

import empire.common.data.h;

public class ChatTextUtil {
	public static final int ITEM_ICON_RESID = 2130837735;
	public static final int MISSION_ICON_RESID = 2130837736;
	public static final int PET_ICON_RESID = 2130837738;

	/**
	 * Image tag for the same id as ITEM_ICON_RESID; it is passed to ChatMgr.clearImageTag for
	 * every message that rawTextTODisplaySpanned displays.
	 */
	private static final String OLD_EMOTION_TAG = "<img src=\"2130837735\">";

	/**
	 * getTransferText writes 'f', but getChatUrlType does not match it, so face tokens parse to
	 * null.
	 */
	public static final char PREFIX_ITEM = 'i';
	public static final char PREFIX_MISSION = 'q';
	public static final char PREFIX_PET = 'p';
	public static final char PREFIX_FACE = 'f';
	public static final char PREFIX_PLAYER = 'm';

	public static final String JOINT_MARK = "_";

	// reusable
	public static StringBuilder sharedString = new StringBuilder();

	/*
	 * 获取链接数据
	 */
	public static ChatUrlData getChatUrlData(String urlText) {
		// The limit of 3 keeps underscores inside the name: "p_7_a_b" gives p, 7 and "a_b". A text
		// without '_' gives a single token and returns null.
		String tokens[] = urlText.split(JOINT_MARK, 3);
		if (tokens == null || tokens.length < 2)
			return null;

		char prefix = tokens[0].charAt(0);
		ChatUrlData$ChatUrlType type = getChatUrlType(prefix);
		if (type == null)
			return null;

		ChatUrlData data;
		data = new ChatUrlData();
		data.type = type;
		data.id = w.a(tokens[1]);
		// A token with only a prefix and an id leaves name unset.
		if (tokens.length >= 3) {
			data.name = tokens[2];
		}

		return data;
	}

	/*
	 * 获取链接类型
	 */
	public static ChatUrlData$ChatUrlType getChatUrlType(char prefix) {
		ChatUrlData$ChatUrlType type = null;

		switch (prefix) {
			case PREFIX_ITEM:
				type = ChatUrlData$ChatUrlType.ITEM;
				break;
			case PREFIX_PET:
				type = ChatUrlData$ChatUrlType.PET;
				break;
			case PREFIX_MISSION:
				type = ChatUrlData$ChatUrlType.MISSION;
				break;
			case PREFIX_PLAYER:
				type = ChatUrlData$ChatUrlType.PLAYER;
				break;
		}

		return type;
	}

	/*
	 * 获取加入EditText的文字
	 */
	public static Spanned getEditAppendSpanned(ChatInsertType type, int param1) {
		StringBuilder sb = new StringBuilder();
		String urlTransferText = ChatTextUtil.getTransferText(type, param1);
		String name = "";
		int imageResId = 0;

		switch (type) {
			case FACE:
				// 表情直接使用传入的图片id
				imageResId = param1;
				break;
			case ITEM:
				imageResId = ChatTextUtil.ITEM_ICON_RESID;
				name = GameText.getItemName(param1);
				break;
			case MISSION:
				imageResId = ChatTextUtil.MISSION_ICON_RESID;
				name = GameText.getMissionName(param1);
				break;
			case PET:
				imageResId = ChatTextUtil.PET_ICON_RESID;
				name = GameText.getMyPetName(param1);
				break;
		}

		// For FACE, param1 is itself the image id and the name stays empty; for the other types, a
		// fixed icon comes before the colored link.
		sb.append(GameText.getImageText(imageResId));
		String text = GameText.getUrlText(urlTransferText, name);
		sb.append(GameText.addColor(ChatText.URL_COLOR, text));

		return x.getSpannedText(sb.toString());
	}

	/*
	 * 获取角色名字文本
	 */
	public static String getPlayerNameUrl(int id, String name) {
		return GameText.getUrlText(getUrlText(PREFIX_PLAYER, id, name), name);
	}

	/*
	 * 获得Url链接符
	 */
	private static String getTransferText(ChatInsertType type, int param) {
		// Only PET links carry a name, so a pet gives "p_12_name" while an item with id 12 gives
		// "i_12".
		char prefix = PREFIX_FACE;
		String name = null;
		switch (type) {
			case FACE:
				prefix = PREFIX_FACE;
				break;
			case ITEM:
				prefix = PREFIX_ITEM;
				break;
			case MISSION:
				prefix = PREFIX_MISSION;
				break;
			case PET:
				prefix = PREFIX_PET;
				name = GameText.getMyPetName(param);
				break;
			default:
				prefix = PREFIX_FACE;
				break;
		}

		return getUrlText(prefix, param, name);
	}

	/*
	 * 获取Url文本
	 */
	public static String getUrlText(char prefix, int id, String name) {
		StringBuilder sb = new StringBuilder();

		sb.append(prefix);
		sb.append(JOINT_MARK);
		sb.append(id);
		// A null or empty name is left out: ('m', 42, null) gives "m_42" and ('m', 42, "Ann")
		// gives "m_42_Ann".
		if (name != null && !name.equals(""))
			sb.append(JOINT_MARK).append(name);

		return sb.toString();
	}

	/*
	 * 原始讯息转成显示版(Spanned)
	 */
	public static Spanned rawTextTODisplaySpanned(h chat) {

		return rawTextTODisplaySpanned(chat, false);
	}

	public static Spanned rawTextTODisplaySpanned(h chat, boolean addColorCategory) {
		return rawTextTODisplaySpanned(chat, addColorCategory, true);
	}

	/*
	 * 原始讯息转成显示版(Spanned)
	 */
	public static Spanned rawTextTODisplaySpanned(h chat, boolean addColorCategory,
			boolean isPlayerNameUrl) {
		Spanned text = null;
		if (chat == null)
			return text;

		boolean isBroacast = false;

		// A g value of 1 selects the announcement form of the category label added below.
		if (chat.g == 1)
			isBroacast = true;

		String raw = rawTextTODisplayText(chat, isPlayerNameUrl);
		if (raw == null || raw.length() == 0)
			return text;

		// Tag removal and icon macro conversion run on the message before the category label is
		// put in front, so they never touch the label.
		raw = ChatMgr.clearImageTag(raw, OLD_EMOTION_TAG);

		raw = ChatMgr.convertIconMacro(raw);

		String html = raw;

		if (addColorCategory) {
			html = ChatText.getColorChatTypeText(chat.a, isBroacast) + " " + raw;
		}
		String log = "HTML: " + html;
		o.a();
		text = x.getSpannedText(html);
		return text;
	}

	/*
	 * 原始讯息转成ui显示版(无颜色类)
	 */
	public static String rawTextTODisplayText(h chat) {
		return rawTextTODisplayText(chat, true);
	}

	/*
	 * 原始讯息转成ui显示版(无颜色类)
	 */
	public static String rawTextTODisplayText(h chat, boolean isPlayerNameUrl) {
		// chat must not be null; both callers shown check this first. A null name or text becomes
		// an empty string.
		String name = chat.d;
		if (name == null)
			name = "";

		String text = chat.b;
		if (text == null)
			text = "";

		StringBuilder sb = new StringBuilder();

		// 如果是系统讯息
		if (ChatMgr.instance().isSystemMsg(chat)) {
			// System messages get no speaker part, only the colored text.
			text = GameText.addColor(ChatText.SYSTEM_COLOR, text);
		}
		// 如果不是系统广播讯息
		else if (!ChatMgr.instance().isSystemSpeakerMsg(chat)) {
			// 将角色名化成超链接
			if (isPlayerNameUrl) {
				sb.append(getPlayerNameUrl(chat.c, name));
				// Type 2, which ChatText colors with PRIVATE_COLOR, gets no separator after the
				// linked name.
				if (chat.a != 2) {
					sb.append(" : ");
				}
			} else {
				sb.append(name);
				sb.append(" : ");
			}
		}
		// 如果是系统广播讯息
		else {
			// System speaker messages show the plain name even when isPlayerNameUrl is true.
			sb.append(name);
			sb.append(" : ");
		}
		// 如果是玩家广播讯息
		if (ChatMgr.instance().isPlayerSpeakerMsg(chat))
			text = GameText.addColor(ChatText.PLAYER_SPEAKER_COLOR, text);

		// 如果是系统广播讯息
		if (ChatMgr.instance().isSystemSpeakerMsg(chat))
			text = GameText.addColor(ChatText.SYSTEM_SPEAKER_COLOR, text);

		// By this point, text has any system or speaker color wrapped around the raw message.
		sb.append(text);

		return sb.toString();
	}

	/*
	 * 将显示讯息转换为原始讯息
	 */
	public static String displaySpannedTORawText(Spannable text) {
		return b.a(text);
	}

	/**
	 * getEditAppendSpanned and getTransferText both switch on all four values.
	 */
	public enum ChatInsertType {
		ITEM, FACE, MISSION, PET
	}
}
