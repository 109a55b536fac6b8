/*
 * Maps a relation type code (1 to 3) to its display name, its view tip and its empty-list tip
 * through GameText lookups. It also composes confirmation strings for deleting or jumping to a
 * relation from an ao record, and both reuse getRelationText for the relation word.
 */
package com.garladex.text;

import a.a.o.w;

import empire.common.GameCfg;
import empire.common.data.ao;

public class RelationText {

	/**
	 * Codes outside 1 to 3 return a visible diagnostic string instead of null, so for example 5
	 * gives "err_name_relType_5"; the two tip methods below follow the same pattern.
	 */
	public static String getRelationText(byte relType) {
		String relText;
		switch (relType) {
		case 1:
			relText = GameText.getText(2131035029);
			break;

		case 2:
			relText = GameText.getText(2131035031);
			break;

		case 3:
			relText = GameText.getText(2131035030);
			break;

		default:
			relText = "err_name_relType_" + relType;
		}

		return relText;
	}

	public static String getViewTips(byte relType) {
		String tips;
		switch (relType) {
		case 1:
			tips = GameText.getText(2131035032);
			break;

		case 2:
			tips = GameText.getText(2131035034);
			break;

		case 3:
			tips = GameText.getText(2131035033);
			break;

		default:
			tips = "err_tips_relType_" + relType;
		}

		return tips;
	}

	public static String getViewEmptyTips(byte relType) {
		String tips;
		switch (relType) {
		case 1:
			tips = GameText
					.getText(2131035035);
			break;

		case 2:
			tips = GameText
					.getText(2131035037);
			break;

		case 3:
			tips = GameText
					.getText(2131035036);
			break;

		default:
			tips = "err_tips_relType_" + relType;
		}

		return tips;
	}

	public static String getDeleteRelationText(ao relation) {
		// A null relation returns the literal "null relation"; otherwise the relation word comes
		// from getRelationText(relation.a) and relation.c is passed to w.b with a second color
		// constant.
		return relation == null ? "null relation" : "确认"
				+ w.b("删除", 0xFFFF0000) + getRelationText(relation.a)
				+ w.b(relation.c, 0xFF0000FF) + "?";
	}
	
	public static String getJumpToPlayerText(ao relation){
		
		// Requires a non-null relation; the cost shown is GameCfg.COST_JUMP_MAP_MONEY2 passed to
		// GameText.getMoneyHTML with type 8.
		return "传送到" + getRelationText(relation.a) + w.b(relation.c, 0xFF0000FF) + "<BR/>" 
			+ "花费: " + GameText.getMoneyHTML((short) 8, 0xFF0000FF, GameCfg.COST_JUMP_MAP_MONEY2);
	}

}
