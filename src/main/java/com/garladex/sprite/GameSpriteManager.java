package com.garladex.sprite;

import a.a.m.j;

/**
 * Makes the world's effect sprites. Each call gives a new sprite, so every user moves and plays
 * its own.
 */
public class GameSpriteManager {
	private static final String ANI_NPC_DIALOG = "ani/npc_dialog.ani";
	private static final String ANI_LEVEL_UP_FIRE = "ani/levelup_fire.ani";
	private static final String ANI_LEVEL_UP = "ani/levelup.ani";
	private static final String ANI_PET_COMPOSE_1 = "ani/pet_compose_1.ani";
	private static final String ANI_PET_COMPOSE_2 = "ani/pet_compose_2.ani";

	/**
	 * The speech bubble over an NPC; NPCDialogAni picks its animations.
	 */
	public static j createDialogSprite() {
		return new j(ANI_NPC_DIALOG);
	}

	/**
	 * Stopped until the level-up effect starts it.
	 */
	public static j getFireSprite() {
		return createStopped(ANI_LEVEL_UP_FIRE);
	}

	/**
	 * Stopped until the level-up effect starts it.
	 */
	public static j getLevelUpSprite() {
		return createStopped(ANI_LEVEL_UP);
	}

	/**
	 * The background of the pet compose animation; the view starts it.
	 */
	public static j getPetComposeSprite1() {
		return createStopped(ANI_PET_COMPOSE_1);
	}

	/**
	 * The front effect of the pet compose animation, started on the marked frame of the first.
	 */
	public static j getPetComposeSprite2() {
		return createStopped(ANI_PET_COMPOSE_2);
	}

	private static j createStopped(String file) {
		j sprite = new j(file);
		sprite.stop();
		return sprite;
	}
}
