package com.garladex.sprite;

public class BattleSpriteManager {
	public enum ModelAniType {
	}
	public enum EffectType {
	}
}
