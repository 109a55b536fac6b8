package com.garladex.common;

/**
 * Outcomes of a skill-use check, with OK for none and ERROR as the catch-all.
 */
public enum GameConst$SkillUseCode
{

    OK, NOT_ENOUGH_HP, NOT_ENOUGH_MP, WRONG_WEAPON, ERROR
}
