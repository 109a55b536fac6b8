/*
 * Describes one battle menu choice as a type plus an integer arg, whose meaning depends on the
 * type: a basic action code, a skill id, or an item id for item and catch actions. Static
 * factories build action lists from the current player, the battle pet or item lists. When there
 * is nothing to offer, they return null and append a reason to cause. Instance getters dispatch on
 * type to produce the name, icon resource, menu detail and confirm detail, looking skills and
 * items up in CGameData.
 */
package com.garladex.view.battle;

import com.garladex.common.GameCommon;
import com.garladex.data.CGameData;
import com.garladex.data.CPet;
import com.garladex.data.CPlayer;
import com.garladex.text.ItemInfoText;
import com.garladex.text.SkillInfoText;
import com.garladex.util.ResUtil;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.Skill;
import empire.common.data.al;

import java.util.ArrayList;
import java.util.List;

public class BattleUIAction {
	
	public static final byte TYPE_BASIC = 1, TYPE_SKILL = 2, TYPE_ITEM = 3, TYPE_CATCH = 4;
	public static final int ACTION_ATTACK = 1, ACTION_DEFEND = 2, ACTION_ESCAPE = 3;
	
	public byte type = TYPE_BASIC;
	public int arg = 0; // 基本动作，对应ACTION_X;  技能, itemID

	public BattleUIAction(byte type, int arg) {
		super();
		this.type = type;
		this.arg = arg;
	}
	
	/**
	 * Keeps the order of the items and skips null entries, and each entry's a value becomes arg; a
	 * null list gives an empty list rather than null.
	 */
	public static List getActionsWithItemList(byte type, List items) {
		List ret = new ArrayList();
		
		if(items != null)
			for(int i=0; i<items.size(); i++) {
				al addedItem = (al) items.get(i);
				if(addedItem != null)
					ret.add(new BattleUIAction(type, addedItem.a));
			}

		return ret;
	}

	private String getBasicActionDetail() {
		String ret = "";
		switch(arg) {
		case BattleUIAction.ACTION_ATTACK:
			ret = getAttackDetail();
			break;
		case BattleUIAction.ACTION_DEFEND:
			ret = getDefendDetail();
			break;
		case BattleUIAction.ACTION_ESCAPE:
			ret = getEscapeDetail();
			break;
		}
		return ret;
	}

	/**
	 * An unknown code yields 0, the same value callers get for a missing item or skill icon.
	 */
	private int getBasicActionIcon() {
		int ret = 0;
		switch(arg) {
		case BattleUIAction.ACTION_ATTACK:
			ret = 2130837803;
			break;
		case BattleUIAction.ACTION_DEFEND:
			ret = 2130837855;
			break;
		case BattleUIAction.ACTION_ESCAPE:
			ret = 2130837900;
			break;
		}
		return ret;
	}

	private String getBasicActionName() {
		String name = "BUG!!";
		switch(arg) {
		case BattleUIAction.ACTION_ATTACK:
			name = "攻击";
			break;
		case BattleUIAction.ACTION_DEFEND:
			name = "防御";
			break;
		case BattleUIAction.ACTION_ESCAPE:
			name = "撤退";
			break;
		}
		return name;
	}

	/**
	 * Always returns attack, defend and escape in that order and never writes to cause.
	 */
	public static List getBasicActions(StringBuffer cause) {
		List ret = new ArrayList();
		int[] basicAction = {BattleUIAction.ACTION_ATTACK, BattleUIAction.ACTION_DEFEND, BattleUIAction.ACTION_ESCAPE};
		for(int i=0; i<basicAction.length; i++)
			ret.add( new BattleUIAction(BattleUIAction.TYPE_BASIC, basicAction[i]) );
		return ret;
	}

	/**
	 * Returns null with a reason in cause when there is no player or no catch item, so cause must
	 * not be null on those paths.
	 */
	public static List getCatchActions(StringBuffer cause) {
		List retList = null;
		CPlayer player = World.instance().myPlayer;
		List items = null;
		
		if(player == null)
			cause.append("玩家不存在！");
		else if( (items = player.getCatchPetItemList()) == null || items.size() == 0) {
			cause.append("你没有捕捉的道具！");
		} else {
			retList = getActionsWithItemList(BattleUIAction.TYPE_CATCH, items);
		}
		
		return retList;
	}
	
	public static List getItemActions(StringBuffer cause) {
		List ret = null;
		CPlayer player = World.instance().myPlayer;
		List items = null;
		
		if(player == null)
			cause.append("玩家不存在！");
		else if( (items = player.getBattleItemList()) == null || items.size() == 0) {
			cause.append("你没有战斗道具！");
		} else {
			ret = getActionsWithItemList(BattleUIAction.TYPE_ITEM, items);
		}
		
		return ret;
	}

	private String getItemDetail() {
		CGameData cg = CGameData.instance();
		Item item = cg.getItem(arg);
		return item == null ? "" : ItemInfoText.getMacroDesc(item);
	}

	private int getItemIcon() {
		CGameData cg = CGameData.instance();
		Item item = cg.getItem(arg);
		return item == null ? 0 : ResUtil.getBagIconResID(item.bagIcon);
	}

	private String getItemName() {
		return GameCommon.getItemName(arg);
	}

	public static List getPetSkillActions(StringBuffer cause) {
		List retList = null;
		CPet pet = World.instance().getMyBattlePet();
		List activeSkills = null;
		if(pet == null)
			cause.append("宠物不存在！");
		else {
			activeSkills = pet.getActiveSkills();
			// A pet with no active skills still gives null, and getSkillActions appends the
			// reason.
			retList = getSkillActions(activeSkills, cause);
		}
		return retList;
	}
	
	public static List getPlayerSkillActions(StringBuffer cause) {
		List retList = null;
		CPlayer player = World.instance().myPlayer;
		List activeSkills = null;
		if(player == null)
			cause.append("玩家不存在！");
		else {
			activeSkills = player.getActiveSkills();
			retList = getSkillActions(activeSkills, cause);
		}
		return retList;
	}
	
	/**
	 * Returns null only for a null or empty input; a list that holds only null skills gives an
	 * empty list and appends no reason.
	 */
	public static List getSkillActions(List sActiveSkill, StringBuffer cause) {
		List ret = null;
		if(sActiveSkill == null || sActiveSkill.size() == 0)
			cause.append("没有已学的主动技能！");
		else {
			ret = new ArrayList();
			for(int i=0; i<sActiveSkill.size(); i++) {
				Skill addedSkill = (Skill)sActiveSkill.get(i);
				if(addedSkill != null)
					ret.add(new BattleUIAction(BattleUIAction.TYPE_SKILL, addedSkill.id));
			}
		}
		
		return ret;
	}

	private String getSkillConfirmDetail() {
		String ret = "";
		CGameData cg = CGameData.instance();
		// Both skill texts look the skill up the same way, and a missing skill gives an empty
		// string.
		Skill skill = cg.getSkill(arg, (byte) 1);
		if(skill == null)
			ret = "";
		else {
	        StringBuffer sbRes = new StringBuffer();
			// Unlike getSkillDetail, the confirm text shows the cost and the range instead of the
			// skill's description.
			sbRes.append("消耗：").append(SkillInfoText.getHPMPCost(skill))
					.append(" ").append("范围：").append(SkillInfoText.getSkillRange(skill, false));
			return sbRes.toString();
		}
		return ret;
	}
	private String getSkillDetail() {
		String ret = "";
		CGameData cg = CGameData.instance();
		Skill skill = cg.getSkill(arg, (byte) 1);
		if(skill == null)
			ret = "";
		else {
			return SkillInfoText.getMacroDesc(skill);
		}
		return ret;
	}

	private int getSkillIcon() {
		CGameData cg = CGameData.instance();
		Skill skill = cg.getSkill(arg, (byte) 1);
		return skill == null ? 0 : ResUtil.getSkillIconResID(skill.icon);
	}

	private String getSkillName() {
		return GameCommon.getSkillName(arg);
	}

	public String getActionName() {
		// Unknown types fall back to the text type=N, so the menu always gets a non-null label.
		String ret = "type=" + type;
		switch(type) {
		case TYPE_BASIC:
			ret = getBasicActionName();
			break;
		case TYPE_ITEM:
		case TYPE_CATCH:
			ret = getItemName();
			break;
		case TYPE_SKILL:
			ret = getSkillName();
			break;
		}
		return ret;
	}
	
	public String getAttackDetail() {
		return "进行普通攻击";
	}
	
	/** 用于action detail popup, Dialog等确认，而不是菜单选择时的文本*/
	public String getConfirmDetail() {
		String ret = "";
		// Differs from getDetail only for skills, where cost and range replace the description;
		// unknown types give BUG.
		switch(type) {
		case TYPE_BASIC:
			ret = getBasicActionDetail();
			break;
		case TYPE_ITEM:
		case TYPE_CATCH:
			ret = getItemDetail();
			break;
		case TYPE_SKILL:
			ret = getSkillConfirmDetail();
			break;
		default:
			ret = "BUG";
			break;
		}
		return ret;

	}

	public String getDefendDetail() {
		return "防御状态时，只受到70％的伤害";
	}
	
	public String getDetail() {
		String ret = "";
		switch(type) {
		case TYPE_BASIC:
			ret = getBasicActionDetail();
			break;
		case TYPE_ITEM:
		case TYPE_CATCH:
			ret = getItemDetail();
			break;
		case TYPE_SKILL:
			ret = getSkillDetail();
			break;
		default:
			ret = "BUG";
			break;
		}
		return ret;

	}

	public String getEscapeDetail() {
		return "离开战斗，有50％的成功率";
	}

	public int getIconRes() {
		int ret = 0;
		switch(type) {
		case TYPE_BASIC:
			ret = getBasicActionIcon();
			break;
		case TYPE_ITEM:
		case TYPE_CATCH:
			ret = getItemIcon();
			break;
		case TYPE_SKILL:
			ret = getSkillIcon();
			break;
		}
		return ret;

	}
	
	/**
	 * Returns arg whatever the type, so for a basic action this is the action code.
	 */
	public int getItemID() {
		return arg;
	}
	
	public int getSkillID() {
		// Non-skill actions report 0.
		return type != TYPE_SKILL ? 0 : arg;
	}
	
	@Override
	public String toString() {
		return "type=" + type + " arg=" + arg;
	}
}
