/*
 * Static builders for ladder screens: a cooldown purchase prompt, a waiting line, battle-record
 * lines and a reward list. They combine literal text with colored fragments from GameText.addColor
 * and GameText.getMoneyHTML. <br/> breaks separate the lines.
 */
package com.garladex.text;

import a.a.o.o;

import empire.common.b_2;
import empire.common.data.Item;
import empire.common.data.f;

import java.util.List;

public class LadderText {
	/**
	 * 购买挑战冷却时间消息
	 * 
	 * @param timeleft
	 */
	public static String getBuyTimeText(String timeleft, int price) {
		StringBuilder sb = new StringBuilder();
		// The three highlighted words share the same color literal, while the price line below
		// uses a different one.
		sb.append("您需要").append(GameText.addColor(-16776961, "等待"))
				.append(GameText.addColor(-16776961, timeleft)).append("才能")
				.append(GameText.addColor(-16776961, "进入挑战")).append("<BR/>");
		sb.append("清除等待时间即可").append(GameText.addColor(-16776961, "立即"))
				.append("对战！<BR/>");
		sb.append(GameText.getMoneyHTML((short) 8, -16777216, price));
		return sb.toString();
	}

	/**
	 * 等待挑战剩余时间信息
	 * 
	 * @param timeleft
	 */
	public static String getChallengeTimeText(String timeleft) {
		return "等待挑战时间" + timeleft;
	}

	/**
	 * When lady is true the record reads as the player challenging playerName; otherwise
	 * playerName challenged the player. The win/loss phrase follows in one of two colors, then the
	 * replay hint.
	 */
	public static String getLadderRecord(String playerName, boolean lady, boolean win) {
		StringBuilder sb = new StringBuilder();
		if (lady) {
			sb.append("你对");
			sb.append("【");
			sb.append(playerName);
			sb.append("】");
			sb.append("发起挑战，");
		} else {
			sb.append("【");
			sb.append(playerName);
			sb.append("】");
			sb.append("对你发起挑战，");
		}
		if (win) {
			sb.append(GameText.addColor(-16711936, "你胜利了！"));
		} else {
			sb.append(GameText.addColor(-16776961, "你战败了!"));
		}
		sb.append(" 点击回播");
		return sb.toString();
	}

	/**
	 * The same record with the other player named by ladder rank, e.g. "第3名".
	 */
	public static String getLadderRecord(short rank, boolean lady, boolean win) {
		return getLadderRecord("第" + rank + "名", lady, win);
	}

	public static String getLadderRewardText(f e) {
		if (e == null)
			return "";
		StringBuilder reward = new StringBuilder();
		// Each reward is appended only when positive and ends with its own <br/>. For example
		// c=100 and d=0 give just "+银币100<br/>", with no reputation line.
		if (e.c > 0) {
			reward.append("+银币" + e.c);
			reward.append("<br/>");
		}
		if (e.d > 0) {
			reward.append("+声望" + e.d);
			reward.append("<br/>");
		}
		if (e.a > 0) {
			reward.append("+人物经验" + e.a);
			reward.append("<br/>");
		}
		if (e.b > 0) {
			reward.append("+宠物经验" + e.b);
			reward.append("<br/>");
		}
		// Each element of e.e is an int array holding an item id at [0] and a count at [1]. The
		// list itself is not null-checked.
		List items = e.e;
		for (int i = 0; i < items.size(); i++) {
			int itemID = ((int[]) items.get(i))[0];
			// Ids of zero or below call o.b() and are skipped, so they add no line.
			if (itemID <= 0) {
				String msg = "addItemAni, wrong itemID=" + itemID;
				o.b();
				continue;
			}
			Item item = b_2.getInstance().getItem(itemID);
			if (item == null) {
				continue;
			}
			// An item named Potion with count 2 produces "+ PotionX2<br/>".
			reward.append("+ " + item.name + "X" + ((int[]) items.get(i))[1]);
			reward.append("<br/>");
		}
		return reward.toString();
	}
}
