/*
 * Turns Skill records into HTML-flavoured display text for menus, tooltips and learning screens.
 * Small builders for the type label, cost, range, weapon and attack type are combined by
 * getSkillDesc and getViewSkillText. Description text is filled in one of two ways: direct
 * /a1/-style placeholder replacement in getSkillInfo, or the bracketed macro map that
 * getSkillMacroValue builds and GameText.replaceMacro applies. getLearnSkillText takes the current
 * and next level from CGameData and the learnt state from World to decide what to show.
 * getMacroDesc(Skill, int) temporarily overwrites the shared GameText.HIGHLIGHT_COLOR.
 */
package com.garladex.text;

import a.a.o.o;
import a.a.o.w;

import com.garladex.common.GameConst;
import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.util.GameStyle;
import com.garladex.world.World;

import empire.common.data.Skill;
import empire.common.data.aa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds skill display strings with inline HTML tags such as <br/> and &nbsp;.
 */
public class SkillInfoText {

	/**
	 * These prefixes are passed to GameText's add*InfoToHash helpers. getDefaultMacroDesc uses
	 * hardcoded keys such as "pp1.t" rather than these constants, so any change to a prefix here
	 * must also be made there.
	 */
	public static final String MACRO_PREFIX_PASSIVE1 = "pp1.";

	public static final String MACRO_PREFIX_PASSIVE2 = "pp2.";

	public static final String MACRO_PREFIX_DAMAGE = "dmg.";

	public static final String MACRO_PREFIX_ACTIVE1 = "ap1.";

	public static final String MACRO_PREFIX_ACTIVE2 = "ap2.";

	public static final String MACRO_PREFIX_RANGE = "rng.";

	public static final String MACRO_PREFIX_ROUND = "rnd.";

	public static String getNameAndLV(Skill skill) {
		String s = "";
		if (skill != null) {
			s += skill.name + "  LV" + skill.level;
		}

		return s;
	}

	/**
	 * Returns an empty string for a null skill or for any type other than 1, 2 or 3.
	 */
	public static String getType(Skill skill) {
		String s = "";
		if (skill != null) {
			switch (skill.type) {
			case 1:
				s = "主动";
				break;

			case 2:
				s = "被动";
				break;

			case 3:
				s = "自动";
				break;
			}
		}

		return s;
	}

	/**
	 * Requires a non-null skill. The range label is looked up by "area_" plus skill.range, so
	 * range 2 looks up "area_2". The cost is taken from the form without the label prefix.
	 */
	public static String getSkillMenuText(Skill skill) {
		return skill.name + "  LV" + skill.level + "<br/>" + GameText.getText(2131034479) + ":"
				+ GameText.getText("area_" + skill.range) + " "
				+ getHPMPCost(skill);
	}

	/**
	 * 将说明中的/a1/、/av1/、/as1/等占位符替换为技能数值
	 */
	public static String getSkillInfo(String str, Skill skill) {
		String s = "";
		// Null or empty text returns "" before skill is read; once str is non-empty the skill must
		// be non-null.
		if (str == null || "".equals(str)) {
			return s;
		}
		String s2 = "skill=" + skill.toString();
		o.a();

        String s0 = "getSkillInfo, start str=" + str;
        o.a();

		// Power names are looked up by "power_" plus the power code, so activePower1 = 4 looks up
		// "power_4". Status names come from GameText.getStatusNameText.
		String s1 = GameText.getText("power_" + skill.activePower1);
		String tmp = GameText.getStatusNameText(skill.activePowerStatus1);
		String s3 = GameText.getText("power_" + skill.activePower2);
		String tmp2 = GameText.getStatusNameText(skill.activePowerStatus2);

		String s5 = GameText.getText("power_" + skill.passivePower1);
		String s6 = GameText.getText("power_" + skill.passivePower2);

		// Each placeholder is replaced at every occurrence. For example, "+/av1/ /a1/" with
		// activePowerValue1 = 30 becomes "+30 " followed by the looked-up power name.
		str = str.replace("/a1/", s1);
		str = str.replace("/av1/", "" + skill.activePowerValue1);
		str = str.replace("/as1/", tmp);
		str = str.replace("/a2/", s3);
		str = str.replace("/av2/", "" + skill.activePowerValue2);
		str = str.replace("/as2/", tmp2);

		str = str.replace("/p1/", s5);
		str = str.replace("/pv1/", "" + skill.passivePowerValue1);
		str = str.replace("/p2/", s6);
		str = str.replace("/pv2/", "" + skill.passivePowerValue2);

        String s4 = "getSkillInfo, end str=" + str;
        o.a();

		return str;
	}

	/**
	 * Weapon codes 0 and 16 produce an empty string, so callers can append the result
	 * unconditionally; isHtml only controls the leading label.
	 */
	private static String getSkillWeapon(Skill skill, boolean isHtml) {
		if (skill == null) {
			return "";
		}
		if (skill.reqWeapon != 0 && skill.reqWeapon != 16) {
			StringBuffer buffer = new StringBuffer();
			if (isHtml) {
				buffer.append("武器需求");
				buffer.append("：");
			}

			String s1 = getSkillWeaponDesc(skill.reqWeapon);
			s1 = GameText.highlightValue(s1);
			buffer.append(s1);

			return buffer.toString();
		}
		return "";
	}

	/**
	 * Code 16 has no case and falls to the default, which uses the same text ID as code 0. Codes
	 * 17 and 18 use the same IDs as attack types 1 and 2 in getSkillAtkDesc.
	 */
	public static String getSkillWeaponDesc(byte reqWeapon) {
		String s1;
		switch (reqWeapon) {
		case 0:
			s1 = GameText.getText(2131034478);
			break;
		case 1:
			s1 = GameText.getText(2131034385);
			break;
		case 2:
			s1 = GameText.getText(2131034415);
			break;
		case 3:
			s1 = GameText.getText(2131034371);
			break;
		case 4:
			s1 = GameText.getText(2131034372);
			break;
		case 5:
			s1 = GameText.getText(2131034416);
			break;
		case 6:
			s1 = GameText.getText(2131034375);
			break;
		case 7:
			s1 = GameText.getText(2131034376);
			break;
		case 8:
			s1 = GameText.getText(2131034414);
			break;
		case 9:
			s1 = GameText.getText(2131034379);
			break;
		case 10:
			s1 = GameText.getText(2131034380);
			break;
		case 11:
			s1 = GameText.getText(2131034383);
			break;
		case 12:
			s1 = GameText.getText(2131034384);
			break;
		case 13:
			s1 = GameText.getText(2131034386);
			break;
		case 14:
			s1 = GameText.getText(2131034387);
			break;
		case 15:
			s1 = GameText.getText(2131034388);
			break;
		case 17:
			s1 = GameText.getText(2131034476);
			break;

		case 18:
			s1 = GameText.getText(2131034477);
			break;
		default:
			s1 = GameText.getText(2131034478);
			break;
		}
		return s1;
	}

	// 攻击类型
	public static String getSkillAtkDesc(byte atkType) {
		String s1;
		switch (atkType) {
		case 1:
			s1 = GameText.getText(2131034476);
			break;
		case 2:
			s1 = GameText.getText(2131034477);
			break;
		case 3:
			s1 = GameText.getText(2131034475);
			break;
		default:
			s1 = GameText.getText(2131034329);
			break;
		}
		return s1;
	}

	// 消耗
	public static String getHPMPCost(byte costType, int costValue, boolean isHTML) {
		// Cost types 0 and 2 show the raw value, so type 0 with 20 gives "20 HP". Types 1 and 3
		// show GameText.getPercentValue(costValue, 100) with a percent suffix. Any other type
		// leaves the value empty, so only the optional label and GameText.addColor applied to an
		// empty string remain.
		StringBuffer buffer = new StringBuffer();
		if (isHTML) {
			buffer.append("消耗");
			buffer.append("：");
		}

		StringBuffer tmp = new StringBuffer();
		switch (costType) {
		case 0:
			tmp.append(costValue);
			tmp.append(" HP");
			break;
		case 1:
			tmp.append(GameText.getPercentValue(costValue, 100));
			tmp.append("% 最大HP");
			break;

		case 2:
			tmp.append(costValue);
			tmp.append(" MP");
			break;
		case 3:
			tmp.append(GameText.getPercentValue(costValue, 100));
			tmp.append("% 最大MP");
			break;
		}

		String text = tmp.toString();
		text = GameText.addColor(GameStyle.COLOR_KEYWORD, text);

		buffer.append(text);

		return buffer.toString();
	}

	public static String getHPMPCost(Skill skill, boolean isHTML) {
		// A null skill gives "-" with no label, even when isHTML is true.
		return skill == null ? "-" : getHPMPCost(skill.costType, skill.costValue, isHTML);
	}

	public static String getHPMPCost(Skill skill) {
		return getHPMPCost(skill, false);
	}

	public static String getSkillTypeInfo(Skill skill) {
		if (skill == null) {
			return "---";
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append(getType(skill));
		// Type 2, which getType labels 被动, gets no attack-type suffix.
		if (skill.type != 2) {
			buffer.append(" ");
			String s1 = getSkillAtkDesc(skill.atkType);
			buffer.append(GameText.addBrace(s1));
		}

		return buffer.toString();
	}

	public static String getSkillRange(Skill skill, boolean isHTML) {
		StringBuffer buffer = new StringBuffer();
		if (isHTML) {
			buffer.append("范围");
			buffer.append("：");
		}

		// A null skill still gets the label when isHTML is set, followed by a colored "-".
		String text = skill == null ? "-" : GameText.getRangeText(skill.range);
		text = GameText.addColor(GameStyle.COLOR_KEYWORD, text);

		buffer.append(text);

		return buffer.toString();
	}

	public static String getTypeAndRenge(Skill skill) {
		if (skill == null) {
			return "";
		}
		String s = getType(skill);
		String s2 = "(" + GameText.getText(("area_" + skill.range)) + ")";

		return s + s2;
	}

	public static String getSkillDesc(Skill skill) {
		if (skill == null) {
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		// The cost, range, attack and weapon lines are skipped for type 2 skills. The round line
		// appears only when round > 0. The filled-in info text is always appended last, and it is
		// empty when skill.info is null or empty.
		if (skill.type != 2) {
			buffer.append("消耗:");
			buffer.append(getHPMPCost(skill));
			buffer.append("  ");
			buffer.append(w.b(GameText.getText("area_" + skill.range), "#ff72e9"));
			buffer.append("<br/>");
			buffer.append(getSkillAtkDesc(skill.atkType) + GameText.getText(2131034571));
			buffer.append("  ");
			buffer.append(getSkillWeaponDesc(skill.reqWeapon) + GameText.getText(2131034539));
			buffer.append("<br/>");
		}
		if (skill.round > 0) {
			buffer.append(w.b(GameText.getText(2131034543) + skill.round
					+ GameText.getText(2131034544), "#ffdf00"));
			buffer.append("<br/>");
		}

		buffer.append(w.b(getSkillInfo(skill.info, skill), "#ff7800"));
		return buffer.toString();
	}

	public static String getDefaultMacroDesc(Skill skill) {
		return getDefaultMacroDesc(skill, true);
	}

	/**
	 * Gathers the "t" entry of each macro group in the fixed order passive 1, passive 2, damage,
	 * active 1, active 2, range, round. Groups that getSkillMacroValue did not add are missing
	 * from the map and are left out, so a skill with only a range yields just that one entry.
	 */
	public static String getDefaultMacroDesc(Skill skill, boolean addHtmlColor) {
		String[] macroNames = { "pp1.t", "pp2.t", "dmg.t", "ap1.t", "ap2.t", "rng.t", "rnd.t" };
		Map map = getSkillMacroValue(skill);

		List list = new ArrayList();
		for (int i = 0, length = macroNames.length; i < length; i++) {
			String value = (String) map.get("[" + macroNames[i] + "]");
			if (value != null) {
				list.add(value);
			}
		}

		String str = w.a(list, "，");

		return str;
	}

	public static String getMacroDesc(Skill skill) {
		if (skill == null) {
			return "";
		}

		// Info that is null or only whitespace counts as empty and falls back to the generated
		// default description; otherwise the bracketed macros in the text are substituted from the
		// skill's macro map.
		String info = skill.info;
		if (info == null) {
			info = "";
		} else {
			info = info.trim();
		}

		if (info.length() == 0) {
			info = SkillInfoText.getDefaultMacroDesc(skill);
		} else {
			Map macroMap = SkillInfoText.getSkillMacroValue(skill);
			info = GameText.replaceMacro(info, macroMap);
		}

		return info;
	}

	public static String getMacroDesc(Skill skill, int color) {
		// HIGHLIGHT_COLOR is a shared static, so the override applies to everything formatted
		// during the nested call and is restored afterwards.
		int oldColor = GameText.HIGHLIGHT_COLOR;
		GameText.HIGHLIGHT_COLOR = color;

		String ret = getMacroDesc(skill);

		GameText.HIGHLIGHT_COLOR = oldColor;
		return ret;
	}

	public static String getMacroDesc(aa ss) {
		// Resolves the aa reference through CGameData before formatting; a lookup that yields null
		// returns "".
		Skill skill = CGameData.instance().getSkill(ss);
		return getMacroDesc(skill);
	}

	public static Map getSkillMacroValue(Skill skill) {
		// Only nonzero codes add entries, and round is added only when positive. Passive powers
		// pass status 0, while active powers pass their own status. Damage is added when either
		// damage or bonus is nonzero.
		Map map = new HashMap();

		if (skill != null) {

			if (skill.passivePower1 != 0) {
				GameText.addPowerInfoToHash(map, MACRO_PREFIX_PASSIVE1, skill.passivePower1, skill.passivePowerValue1, (byte) 0);
			}

			if (skill.passivePower2 != 0) {
				GameText.addPowerInfoToHash(map, MACRO_PREFIX_PASSIVE2, skill.passivePower2, skill.passivePowerValue2, (byte) 0);
			}

			if (skill.activePower1 != 0) {
				GameText.addPowerInfoToHash(map, MACRO_PREFIX_ACTIVE1, skill.activePower1, skill.activePowerValue1, skill.activePowerStatus1);
			}

			if (skill.activePower2 != 0) {
				GameText.addPowerInfoToHash(map, MACRO_PREFIX_ACTIVE2, skill.activePower2, skill.activePowerValue2, skill.activePowerStatus2);
			}

			if (skill.damage != 0 || skill.bonus != 0) {
				GameText.addDamageInfoToHash(map, MACRO_PREFIX_DAMAGE, skill.atkType, skill.damage, skill.bonus);
			}

			if (skill.range != 0) {
				GameText.addRangeInfoToHash(map, MACRO_PREFIX_RANGE, skill.range);
			}

			if (skill.round > 0) {
				GameText.addRoundInfoToHash(map, MACRO_PREFIX_ROUND, skill.round);
			}
		}

		return map;
	}

	public static String getMessageForSkilluseCode(GameConst.SkillUseCode code) {
		String text = "";
		// Codes other than the three handled here return an empty string.
		switch (code) {
		case NOT_ENOUGH_HP:
			text = "没有足够HP";
			break;

		case NOT_ENOUGH_MP:
			text = "没有足够MP";
			break;

		case WRONG_WEAPON:
			text = "没有技能需求的武器";
			break;

		default:
			break;
		}

		return text;
	}

	public static boolean isSkillMatchJob(Skill skill, CPlayer player) {
		// Compares skill.job with player.get(5); a null player gives false.
		return player != null && skill.job == player.get(5);
	}
	
	public static String getLearnSkillText(int skillID, byte skillLV){
		// Levels of zero or below are treated as level 1.
		if(skillLV <= 0){
			skillLV = 1;
		}
		
		Skill curSkill = CGameData.instance().getSkill(skillID, skillLV);
		//show next skill text
		Skill nextSkill = CGameData.instance().getSkill(skillID, (byte)(skillLV + 1));
		// Max level is decided before the swap below, by whether CGameData has an entry for
		// skillLV + 1.
		boolean maxSkillLV = nextSkill == null;
		boolean isPlayerSkill = World.instance().isLearntSkill(skillID);//玩家是否学习过
		// An unlearnt level-1 skill is shown as the next level with no current level. Example: for
		// skillLV 1 and not learnt, curSkill becomes null and the buffer stays empty. No "下一级"
		// header is added, and only the level-1 text with its learn requirement and cost appears.
		if(skillLV == 1 && !isPlayerSkill){//学习一级技能
			nextSkill = curSkill;
			curSkill = null;
		}
		
		StringBuffer buffer = new StringBuffer();
		if(curSkill != null){
			buffer.append(SkillInfoText.getViewSkillText(curSkill, false, false));
			buffer.append("<BR/>\n");
		}
		
		// Only a learnt skill at max level shows the alert note. An unlearnt skill with no level 2
		// still reaches the else branch and shows its level-1 entry.
		if(maxSkillLV && isPlayerSkill){
			buffer.append("<BR/>\n");
			buffer.append(GameText.addColor(GameStyle.COLOR_ALERT, "(已经达最高技能等级)"));
		}else{
			// The next-level header is added only when current-level text comes before it.
			if(buffer.length() > 0){
				buffer.append("<BR/>\n");
				buffer.append("下一级：");
				buffer.append("<BR/>\n");
			}
			if(nextSkill != null){
				buffer.append(SkillInfoText.getViewSkillText(nextSkill, true, true));
			}
		}
		
		return buffer.toString();
	}

	public static String getViewSkillText(Skill skill) {
		// The default view shows the learn requirement but not the cost.
		return SkillInfoText.getViewSkillText(skill, true, false);
	}

	public static String getViewSkillText(Skill skill, boolean showLearnRequest, boolean showLearnCost) {
		StringBuffer buffer = new StringBuffer();
		if (skill == null) {
			return "";
		}

		// Both checks read the local player from World: player.get(1) is compared with reqLevel
		// and player.get(9) with reqMoney3. With no player both checks are false, so the
		// requirement and cost are drawn in the alert color.
		int money = skill.reqMoney3;
		CPlayer player = World.instance().myPlayer;
		boolean levelOk = player != null && player.get(1) >= skill.reqLevel;
		boolean moneyOk = player != null && player.get(9) >= money;

		if (skill.type != 2) {
			buffer.append(SkillInfoText.getHPMPCost(skill, true));
			buffer.append("&nbsp; ");

			buffer.append(SkillInfoText.getSkillRange(skill, true));
			buffer.append("&nbsp; ");

			buffer.append(SkillInfoText.getSkillWeapon(skill, true));

			buffer.append("<BR/>\n");
		}

		buffer.append(SkillInfoText.getMacroDesc(skill));
		// A line break separates the description from the learn section only when that section is
		// shown.
		if (showLearnRequest || showLearnCost) {
			buffer.append("<BR/>\n");
		}

		if (showLearnRequest) {
			int levelColor = levelOk ? GameStyle.COLOR_KEYWORD : GameStyle.COLOR_ALERT;
			buffer.append("学习需求：");
			buffer.append(GameText.addColor(levelColor, "LV" + (skill.reqLevel)));
			buffer.append("&nbsp; ");
			buffer.append("&nbsp; ");
		}

		if (showLearnCost) {
			int moneyColor = moneyOk ? GameStyle.COLOR_KEYWORD : GameStyle.COLOR_ALERT;
			buffer.append("费用：");
			buffer.append(GameText.getMoneyHTML((short) 9, moneyColor, money));
		}

		return buffer.toString();
	}

}
