/*
 * Static helpers that build markup strings for dungeon screens, passing text with a GameStyle
 * color to w.b. Each returns an empty string when the player, player data or dungeon it needs is
 * null. Dungeon ids below 1000 count as normal and the rest as hero, both for the name color and
 * for the type label.
 */
package com.garladex.text;

import a.a.o.w;

import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.util.GameStyle;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.Dungeon;
import empire.common.data.ai;
import empire.common.data.aj;

public class DungeonText {
	/**
	 * 提升活力界面的提示文字
	 */
	public static String getAddEnergyMsg() {
		CPlayer player = World.instance().myPlayer;
		if (player == null)
			return "";
		ai mPlayerData = player.getPlayerData();
		if (mPlayerData == null)
			return "";
		// Only elements 2 and 3 of the split duration are shown, each padded to two digits; for
		// example 5 and 7 become "05:07".
		int[] durations = GameText.splitTimeDuration(mPlayerData.aq());
		String energyTimeStr = String.format("%02d:%02d", durations[2], durations[3]);
		StringBuilder sb = new StringBuilder();
		sb.append(w.b(energyTimeStr + "后", GameStyle.COLOR_KEYWORD_LIGHT));
		sb.append("你的").append(w.b("活力", GameStyle.COLOR_KEYWORD_LIGHT)).append("将增加")
				.append(w.b("1", GameStyle.COLOR_KEYWORD_LIGHT)).append("点。<br/>");
		sb.append("确认把你的").append(w.b("活力", GameStyle.COLOR_KEYWORD_LIGHT)).append("恢复回");
		sb.append(w.b(GameCfg.MAX_ENERGY + "?", GameStyle.COLOR_KEYWORD_LIGHT)).append("<br/>");
		// The cost line comes from GameText.getMoneyHTML with money type 8 and the configured
		// energy purchase price.
		sb.append(GameText.getMoneyHTML((short) 8, GameStyle.COLOR_TEXT_VIEW,GameCfg.COST_BUY_ENERGY_MONEY2));
		return sb.toString();
	}

	/**
	 * 副本name
	 */
	public static String getDungenonName(Dungeon e) {
		if (e == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		int color = GameStyle.COLOR_HERO_DUNGEON;
		// Same id threshold as getDungeonType, so the name color and the "(普通级)/(英雄级)" label
		// always agree.
		if (e.id < 1000) {
			color = GameStyle.COLOR_NORMAL_DUNGEON;
		}
		sb.append(w.b(e.name, color));
		return sb.toString();
	}

	/**
	 * 副本挑战信息
	 */
	public static String getDungeonChallengeInfo(int did) {
		Dungeon data = CGameData.instance().getDungeon(did);
		if (data == null)
			return "";
		// Stays 0 when the player has no record for this dungeon, so the text reads "0/N".
		byte times = 0;
		CPlayer player = World.instance().myPlayer;
		if (player == null)
			return "";
		aj pd = player.getPlayerDungeon(did);
		if (pd != null)
			times = pd.c;
		StringBuilder sb = new StringBuilder();
		sb.append("挑战次数：");
		String s = (int) times + "/" + data.challengeCount;
		int color = GameStyle.COLOR_KEYWORD;
		// A challengeCount of zero or less shows "不限" in the keyword color. The alert color is
		// used only when the used count exactly equals the limit, e.g. "3/3".
		if (data.challengeCount <= 0) {
			s = "不限";
		} else if (times == data.challengeCount) {
			color = GameStyle.COLOR_ALERT;
		}
		sb.append(w.b(s, color));
		return sb.toString();
	}

	/**
	 * 副本消耗活力值
	 */
	public static String getDungeonEnergy(Dungeon dungeon) {
		if (dungeon == null)
			return "";
		StringBuilder sb = new StringBuilder();
		sb.append("消耗活力：");
		String text = (int) dungeon.reqEnergy + "点活力";
		sb.append(w.b(text, GameStyle.COLOR_KEYWORD));
		return sb.toString();
	}

	/**
	 * 副本类型：普通/英雄
	 */
	public static String getDungeonType(Dungeon dt) {
		if (dt == null)
			return "";
		StringBuilder sb = new StringBuilder();
		if (dt.id < 1000) {
			sb.append("(普通级)");
		} else {
			sb.append("(英雄级)");
		}
		return sb.toString();
	}

}
