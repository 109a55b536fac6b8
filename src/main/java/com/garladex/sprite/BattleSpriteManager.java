package com.garladex.sprite;

import a.a.m.j;

import com.garladex.battle.CBattleModel;

/**
 * Makes the battle's sprites and picks the battle animations of the models. Each call gives a new
 * sprite, so every effect plays on its own.
 */
public class BattleSpriteManager {
	private static final String ANI_BATTLE_TEXT = "ani/battle_text.ani";
	private static final String ANI_MODEL_TEXT = "ani/model_text.ani";
	private static final String ANI_BATTLE_DIALOG = "ani/battle_dialog.ani";
	private static final String ANI_BATTLE_EFFECT = "ani/battle_effect.ani";
	private static final String ANI_CURSOR = "ani/battle_cursor.ani";
	private static final String ANI_CATCH_PET = "ani/catch_pet.ani";
	private static final String ANI_DIE = "ani/die.ani";
	private static final String ANI_SKILL_PREFIX = "ani/sp_";

	/**
	 * The battle animations of a model sprite, each with its animation id and the type used when
	 * the sprite has no such animation.
	 */
	public enum ModelAniType {
		STAND(0, null),
		MOVE(1, STAND),
		ATTACK(2, STAND),
		CRITICAL_ATTACK(3, ATTACK),
		START(4, STAND),
		USE(5, ATTACK),
		HURT(6, STAND),
		FALLBACK(7, HURT),
		DEFENCE(8, STAND),
		BACK(9, MOVE);

		public final int aniID;
		public final ModelAniType fallback;

		ModelAniType(int aniID, ModelAniType fallback) {
			this.aniID = aniID;
			this.fallback = fallback;
		}
	}

	/**
	 * The effects played over a model; the ordinal is the animation id in the effect sprite.
	 */
	public enum EffectType {
		HIT_NORMAL,
		HIT_CRITICAL,
		CRITICAL_EFF,
		RECOVER,
		REVIVE
	}

	private static j create(String file, int aniID) {
		j sprite = new j(file);
		sprite.setCurrentAnimationID(aniID);
		return sprite;
	}

	/**
	 * The speech bubble of a battle dialog, stopping by itself after each animation so the dialog
	 * control sees it end.
	 */
	public static j createBattleDialogSprite(int aniID) {
		j sprite = create(ANI_BATTLE_DIALOG, aniID);
		sprite.stopAniWhenFinish = true;
		return sprite;
	}

	public static j createBattleEffSprite(EffectType type) {
		return create(ANI_BATTLE_EFFECT, type.ordinal());
	}

	/**
	 * The round subtitles (start, plan, wait, animation, win, lose); BattleSubtitle picks them by
	 * animation id.
	 */
	public static j createBattleTextSprite(int aniID) {
		return create(ANI_BATTLE_TEXT, aniID);
	}

	/**
	 * Thrown at the target: animation 0 flies, 1 catches, 2 misses.
	 */
	public static j createCatchPetSprite() {
		return create(ANI_CATCH_PET, 0);
	}

	public static j createDieSprite() {
		return create(ANI_DIE, 0);
	}

	/**
	 * The words over a model: 1 critical, 2 miss, 3 defend, 4 escape.
	 */
	public static j createModelTextSprite(int textType) {
		return create(ANI_MODEL_TEXT, textType);
	}

	/**
	 * The skill effect sprite sp_<id>; null for an id of 0 or below.
	 */
	public static j createSkillSprite(int sprID) {
		if (sprID <= 0) {
			return null;
		}
		return create(ANI_SKILL_PREFIX + sprID + ".ani", 0);
	}

	/**
	 * The target cursor: animations 1 and 2 are the circles, 3 the arrow.
	 */
	public static j getCursorSprite(int aniID) {
		return create(ANI_CURSOR, aniID);
	}

	/**
	 * The animation id of the type, falling back along the type's fallbacks when the model's
	 * sprite lacks it.
	 */
	public static int getModelBattleAniID(ModelAniType type, CBattleModel model) {
		j sprite = model == null ? null : model.battleSprite;
		ModelAniType aniType = type;
		while (sprite != null && aniType.fallback != null && sprite.getAnimationByID(aniType.aniID) == null) {
			aniType = aniType.fallback;
		}
		return aniType.aniID;
	}
}
