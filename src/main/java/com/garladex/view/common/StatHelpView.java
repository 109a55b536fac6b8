/*
 * Shows a scrollable popup table with one row per stat code in STAT_ARRAY, pairing each stat's
 * short name with a help sentence. The constructor stores an optional z instance, creates the
 * table in initUI and fills it through refreshContent, which calls buildContentArray. Each help
 * text comes from getHelpMessage, whose [pN] placeholders are replaced by numbers that getParam
 * derives from the z instance's values. When no z instance was given, the current player's data
 * from World is used instead, and with neither the placeholders stay as literal text.
 */
package com.garladex.view.common;

import a.a.o.LayoutHelper;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsoluteLayout;

import com.garladex.data.CPlayer;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.widget.ValueTableView;
import com.garladex.world.World;

import empire.common.data.z;

public class StatHelpView extends PopupView {

	/**
	 * Optional source of stat values; when null, getStatModel falls back to the player's data each
	 * time the table is rebuilt.
	 */
	private z		model = null;

	public static final String NAME = "属性说明";

	public static final int PADDING_X = 30;
	public static final int PADDING_Y = 25;

	public static final int TABLE_W = 352;
	public static final int ROW_H = 50;

	/**
	 * Stat codes in the order their rows appear; every code listed has a case in getHelpMessage,
	 * and a code added here without a case there gets a row with an empty help text.
	 */
	public static final short STAT_ARRAY[] = {
			26, 27, 30, 28, 29,
					57, 36, 41, 42, 43, 44, 46, 40, 47, 48, 38, 35, 49, 50, 51, 37, 39, 52
			};
	/**
	 * 23 codes at 50 px each gives a 1150 px table, growing with the array.
	 */
	public static final int TABLE_H = ROW_H * STAT_ARRAY.length;

	private static final int TABLE_SPACING = 4;

	private ValueTableView helpTable;

	public StatHelpView(Context context) {
		this(context, null);
	}

	public StatHelpView(Context context, z model) {
		super(context, NAME, PopupStyle.BIG, false);
		setModel(model);

		// Same values as PADDING_X and PADDING_Y, written out literally.
		addScrollContentPanel(30, 25);

		// initUI must run before refreshContent, because refreshContent writes into helpTable,
		// which initUI creates.
		initUI();
		refreshContent();
	}

	/**
	 * Builds one two-string row per stat, short name then help text, resolving the z instance once
	 * so every row reads from the same source.
	 */
	private String[][] buildContentArray() {
		String[][] data = new String[STAT_ARRAY.length][];
		z model = getStatModel();
		for (int i = 0; i < STAT_ARRAY.length; i++) {
			short stat = STAT_ARRAY[i];
			data[i] = new String[] { GameText.getModelShortName(stat), getHelpMessage(stat, model) };
		}
		return data;
	}

	/**
	 * Picks a fixed template per stat code, fills its placeholders and passes the result through
	 * GameText.getAnalyzeText; a code without a case gives an empty template.
	 */
	public static String getHelpMessage(short stat, z model) {
		String str = "";
		switch (stat) {
			case 26:
				str = "主要影响：近攻；" + " 小量影响：远攻，近防及HP总量。";
				break;
			case 27:
				str = "主要影响：HP总量，近防及远防。";
				break;
			case 28:
				str = "主要影响：魔攻；" + " 小量影响：魔防及MP总量。";
				break;
			case 29:
				str = "主要影响：MP总量及魔防；" + " 小量影响：魔攻。";
				break;
			case 30:
				str = "主要影响：远攻及出手速度；" + " 小量影响：近攻及远防。";
				break;
			case 37: {
				str = "闪避来自对方的近身或远程攻击，越高越容易闪避。";
				break;
			}
			case 47: {
				str = "近身和远程攻击暴击几率提高 [p0] 。";
				break;
			}
			case 48: {
				str = "魔法攻击的暴击几率提高 [p0] 。";
				break;
			}
			case 44: {
				str = "近身和远程攻击的命中率。";
				break;
			}
			case 46: {
				str = "魔法攻击的命中率。";
				break;
			}
			case 41: {
				str = "近身攻击力，加上近身武伤是最终伤害。";
				break;
			}
			case 42: {
				str = "远程攻击力，加上远程武伤是最终伤害。";
				break;
			}
			case 43: {
				str = "魔法攻击力。";
				break;
			}
			case 49: {
				str = "近身防御力，越高越能减少受到的近身伤害。";
				break;
			}
			case 50: {
				str = "远程防御力，越高越能减少受到的远程伤害。";
				break;
			}
			case 51: {
				str = "魔法防御力，越高越能减少受到的魔法伤害。";
				break;
			}
			case 39: {
				str = "减少受到的暴击伤害 [p0] 。";
				break;
			}
			case 38: {
				str = "使用近身或远程攻击时忽略对方 [p0] 护甲。";
				break;
			}
			case 40: {
				str = "使用魔法攻击时忽略对方 [p0] 魔法抗性。";
				break;
			}
			case 35: {
				str = "护甲提供 [p0] 近身或远程伤害减免。";
				break;
			}
			case 36: {
				str = "出手的速度，越高越是先手。";
				break;
			}
			case 52: {
				str = "魔抗提供 [p0] 魔法伤害减免，同时提供 [p1] 魔法闪避。";
				break;
			}
			case 57: {
				str = "武器提供的伤害。";
				break;
			}
		}
		// With a null parameter array the [p0] and [p1] markers are kept unchanged in the text.
		str = replaceParams(str, getParam(stat, model));
		return GameText.getAnalyzeText(str);
	}

	/**
	 * Returns the values that fill a template's placeholders, or null when the z instance is null
	 * or the stat has no case here.
	 */
	public static String[] getParam(short stat, z model) {
		String[] str = null;
		if (model != null)
			switch (stat) {
				case 39: {
					// Example: a value of 4500 gives 4500 / 900 = 5, shown as "5.00%".
					str = new String[] { String.format("%2.2f", model.getValue(stat) / 900F) + "%" };
					break;
				}
				case 35: {
					// damage reduction in percent, scaled by stat 1 and capped at 75
					float reductionRate = model.getValue(stat) * 100f/((model.getValue(1)/240f+1)*20000);
					str = new String[] { String.valueOf(String.format("%2.2f", Math.min( 75, reductionRate))) + "%" };
					break;
				}
				case 47: {
					// Divides by 100, so 1234 becomes "12.34%"; stat 48 below uses the same rule.
					str = new String[] { 
							String.format("%2.2f", ((float) model.getValue(stat)) / 100.0f)
									+ "%" 
								};
					break;
				}
				case 48: {
					str = new String[] { 
							String.format("%2.2f", ((float) model.getValue(stat)) / 100.0f)
									+ "%"
								};
					break;
				}
				case 38:
				case 40: {
					// Both stats show the raw value followed by 点, with no scaling.
					str = new String[] { String.valueOf(model.getValue(stat)) + "点" };
					break;
				}
				case 52:{
					// magic damage reduction in percent and magic dodge points
					int exp = model.getValue(stat); 
					// Example: exp 1200 with stat 1 at 0 gives 1200*100 / (1200+1200) = 50, shown
					// as "50.00%"; the rate rises toward 100 as exp grows.
					float resistRate = exp * 100f/(exp + 1200*(1+model.getValue(1)/250f));
					// Integer division drops the remainder: 1205 gives 120.
					int dodgeRate = exp/10;
					str = new String[] { 
							String.format("%2.2f", resistRate) + "%", 
							String.valueOf(dodgeRate) + "点"
							};
					break;
				}
			}
		return str;
	}

	/**
	 * Prefers the stored z instance; otherwise reads myPlayer from World at call time, returning
	 * null when there is no player.
	 */
	private z getStatModel() {
		z model = null;
		if (this.model != null) {
			model = this.model;
		} else {
			CPlayer player = World.instance().myPlayer;
			model = player == null ? null : player.getPlayerData();
		}
		return model;
	}

	/**
	 * Replaces every occurrence of [p0], [p1] and so on with the matching parameter coloured as a
	 * keyword; markers with no matching index stay untouched.
	 */
	private static String replaceParams(String str, String[] param) {
		if (param != null) {
			for (int i = 0; i < param.length; i++) {
				str = str.replace("[p" + i + "]", GameText.addColor(GameStyle.COLOR_KEYWORD_LIGHT, param[i]));
			}
		}
		return str;
	}

	/**
	 * Creates the table sized for one row per stat and adds it at the top-left of the scroll
	 * panel; helpTable keeps it for later refreshes.
	 */
	public void initUI() {
		int row = STAT_ARRAY.length;
		ValueTableView tableView = new ValueTableView(getContext(), TABLE_W, TABLE_H, 18, 0xff000000, 2, row, TABLE_SPACING, TABLE_SPACING,
				new int[] { 60 });
		tableView.setTextAlign(Gravity.LEFT | Gravity.TOP);
		AbsoluteLayout.LayoutParams lp = LayoutHelper.createLayoutParams(TABLE_W, TABLE_H, 0, 0);
		contentPanel.addView(tableView, lp);
		helpTable = tableView;
	}

	/**
	 * Rebuilds every row, so call it after setModel or after the underlying values change to
	 * update the texts.
	 */
	public void refreshContent() {
		String[][] data = buildContentArray();
		helpTable.setContentArray(data);
	}

	/**
	 * Only stores the instance; the table shows it after the next refreshContent.
	 */
	public void setModel(z model) {
		this.model = model;
	}
}
