/*
 * Builds the option lists shown in popup menus for chat players, team members, other player models
 * and other teams, each as an ArrayList of TextAndIconData with icon 0. The team, other-player and
 * other-team lists read the local player from World.instance() and return null when it is absent.
 * The other-player list asks ModelRelHelper about the local player's and the target's model data
 * to decide which entries appear, and the order of the add calls is the order in which entries are
 * shown.
 */
package com.garladex.util;

import a.a.o.o;

import com.garladex.R;
import com.garladex.data.CModel;
import com.garladex.data.CPlayer;
import com.garladex.text.GameText;
import com.garladex.text.chat.ChatText;
import com.garladex.view.data.TextAndIconData;
import com.garladex.world.World;

import empire.common.data.ax;
import empire.common.data.x;

import java.util.ArrayList;

public class MenuDataHelper {

	/**
	 * Adds one entry per string in ChatText.PLAYER_MENU_TEXT, in array order, so an empty array
	 * gives an empty list, never null.
	 */
	public static ArrayList getChatPlayerMenuList() {
		ArrayList list = new ArrayList();
		String[] menu = ChatText.PLAYER_MENU_TEXT;
		int len = menu.length;
		for (int i = 0; i < len; i++) {
			TextAndIconData tid = new TextAndIconData(menu[i], 0);
			list.add(tid);
		}
		return list;
	}

	/**
	 * Returns null when the member, the local player or the player's team is missing. When team.e
	 * matches the selected member's a field, the first entry is a toggle whose label depends on
	 * isFollow. Otherwise only a team leader gets the two management entries. The details entry is
	 * always last.
	 */
	public static ArrayList getMyTeamMenuList(x selectedMember) {
		if (selectedMember == null) {
			return null;
		}
		ArrayList menuList = null;
		CPlayer myPlayer = World.instance().myPlayer;
		if (myPlayer == null) {
			o.b();
			return null;
		}
		ax team = myPlayer.getTeam();
		if (team == null) {
			o.b();
			return null;
		}
		menuList = new ArrayList();
		if (team.e(selectedMember.a)) {
			if (myPlayer.isFollow()) {
				menuList.add(new TextAndIconData("暂离", 0));
			}else{
				menuList.add(new TextAndIconData("跟随", 0));
			}
		}else{
			if (myPlayer.isTeamLeader()) {
				//have team and i am leader
				menuList.add(new TextAndIconData("踢出队伍", 0));
				menuList.add(new TextAndIconData("委任队长", 0));
			}
		}
		menuList.add(new TextAndIconData("查看详细", 0));
		return menuList;
	}

	public static ArrayList getOtherPlayerMenuList(CModel model) {
		ArrayList menuList = null;

		CPlayer myPlayer = World.instance().myPlayer;
		if (myPlayer == null) {
			o.b();
			return null;
		}
		menuList = new ArrayList();
		// Entries are only added for model type 3, so any other type yields an empty list rather
		// than null. The four gated entries come first, in the order duel request, forced duel,
		// team invite and join request, and the info and add-friend entries are always appended
		// after them.
		if (model.getType() == 3) {
			//请求决斗
			if (ModelRelHelper.canRequestPK(myPlayer.modelData, model.modelData)) {
				menuList.add(new TextAndIconData(GameText.getText(R.string.model_menu_pk), 0));
			}
			//强迫决斗
			if (ModelRelHelper.canForcePK(myPlayer.modelData, model.modelData)) {
				menuList.add(new TextAndIconData(GameText.getText(R.string.model_menu_force_pk), 0));
			}
			//邀请组队
			if (ModelRelHelper.canInviteTeam(myPlayer.modelData, model.modelData)) {
				menuList.add(new TextAndIconData(GameText.getText(R.string.model_menu_invite_team), 0));
			}
			//申请入队
			if (ModelRelHelper.canJoinTeam(myPlayer.modelData, model.modelData)) {
				menuList.add(new TextAndIconData(GameText.getText(R.string.score_menu_join_team), 0));
			}
			//查看资料
			menuList.add(new TextAndIconData(GameText.getText(R.string.model_menu_player_info), 0));
			//加为好友
			menuList.add(new TextAndIconData(GameText.getText(R.string.model_menu_add_fri), 0));
		}
		return menuList;
	}

	/**
	 * Returns null, not an empty list, when the local player is missing or already in a team, so
	 * callers must null-check the result; otherwise the list holds a single add-team entry.
	 */
	public static ArrayList getOtherTeamMenuList() {
		ArrayList menuList = null;
		CPlayer myPlayer = World.instance().myPlayer;
		if (myPlayer == null) {
			o.b();
			return null;
		}
		if (!myPlayer.isInTeam()) {
			menuList = new ArrayList();
			menuList.add(new TextAndIconData(GameText.getText(R.string.model_menu_add_team), 0));
		}
		return menuList;
	}
}
