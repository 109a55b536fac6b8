package com.garladex.view.common.menuButton;

/**
 * Only PLAYER_LEARN, PET_BATTLE_USE and PLAYER_BATTLE_USE change the skill icon. The others show
 * it plain.
 */
public enum	ModelSkillMenuButton$SkillMenuType
{
	PLAYER_BATTLE_USE,	// 人物战斗中技能
	PLAYER_INFO,		// 人物信息查看技能
	PET_BATTLE_USE,		// 宠物战斗中技能
	PET_INFO,			// 宠物信息查看技能
	PLAYER_LEARN,		// 人物学习技能
	SELECTED_SKILL,		// 选中的技能
}
