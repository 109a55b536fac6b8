/*
 * Turns setting indices into display strings by choosing a text resource id and resolving it
 * through GameText.getText. The matching menus are built from the same id arrays through
 * GameText.getStringList. Two further methods build colored account-name and
 * client/resource-version lines.
 */
package com.garladex.text;

import com.garladex.common.ClientVersion;
import com.garladex.data.CUser;
import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.util.GameStyle;

import java.util.ArrayList;

public class GameSettingText {
	/**
	 * Array order must match the index switch in getPlayerCountSettingText: index 0, or any
	 * unknown index, gives the first entry, index 1 the second and index 2 the third. TEAM_TEXT_ID
	 * and PLAYER_NAME_TEXT_ID follow the same pattern, so menu position equals the setting index.
	 */
	public final static int PLAYER_COUNT_TEXT_ID[] = { 2131035082,
			2131035083, 2131035084 };

	public final static int TEAM_TEXT_ID[] = { 2131035090,
			2131035091, 2131035092 };

	public final static int PLAYER_NAME_TEXT_ID[] = { 2131035086,
			2131035087 };

	/**
	 * An index outside 1 and 2, such as 5 or -1, falls to the default and yields the first team
	 * text.
	 */
	public final static String getTeamSettingText(int index) {
		int textID = 0;
		switch (index) {
		case 1:
			textID = 2131035091;
			break;
		case 2:
			textID = 2131035092;
			break;
		default:
			textID = 2131035090;
			break;
		}
		return GameText.getText(textID);
	}

	public static ArrayList getTeamSettingMenu() {
		return GameText.getStringList(TEAM_TEXT_ID);
	}

	/**
	 * Only index 1 selects the second name text; every other index gives the first.
	 */
	public final static String getPlayerNameSettingText(int index) {
		int textID = 0;
		switch (index) {
		case 1:
			textID = 2131035087;
			break;
		default:
			textID = 2131035086;
			break;
		}
		return GameText.getText(textID);
	}

	public static ArrayList getPlayerNameSettingMenu() {
		return GameText.getStringList(PLAYER_NAME_TEXT_ID);
	}

	public final static String getPlayerCountSettingText(int index) {
		int textID = 0;
		switch (index) {
		case 1:
			textID = 2131035083;
			break;
		case 2:
			textID = 2131035084;
			break;
		default:
			textID = 2131035082;
			break;
		}
		return GameText.getText(textID);
	}

	public static ArrayList getPlayerSettingMenu() {
		return GameText.getStringList(PLAYER_COUNT_TEXT_ID);
	}

	/**
	 * 获取用户信息文字描述。
	 */
	public static String getUserInfoText() {
		// The username is passed to addColor as is, with no null check in this method.
		String userName = CUser.instance().username;
		StringBuilder sb = new StringBuilder();
		sb.append("账户：");
		sb.append(GameText.addColor(GameStyle.COLOR_KEYWORD_LIGHT, userName));
		return  sb.toString();
	}

	public static String getVersionText() {
		StringBuilder sb = new StringBuilder();
		sb.append("客户端版本：");
		sb.append(GameText.addColor(GameStyle.COLOR_KEYWORD_LIGHT, ClientVersion.getClientVersionText()));
		// The &nbsp; keeps a space between the two versions in the rendered markup.
		sb.append("&nbsp; 资源版本：");
		sb.append(GameText.addColor(GameStyle.COLOR_KEYWORD_LIGHT, ResUpdateMgr.instance().getCurVersion()));
		return sb.toString();
	}

}
