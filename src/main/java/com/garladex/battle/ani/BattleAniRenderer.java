package com.garladex.battle.ani;

public class BattleAniRenderer {
}
