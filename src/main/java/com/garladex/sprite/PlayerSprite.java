package com.garladex.sprite;

import a.a.m.j;

import empire.common.data.m;

/**
 * The sprite of a player, chosen by the looks in its icon: the sex (icon value 14) and the weapon
 * kind (value 0) pick the sprite file, the fight set ("_f") for battles and portraits, the walking
 * set for the world. The other icon values are its look fragments (hair, clothes, weapon look),
 * which the sprite keeps; value 15 holds the grade.
 */
public class PlayerSprite extends j {
	public static final byte ICON_WEAPON = 0;
	public static final byte ICON_GRADE = 15;
	public static final byte ICON_SEX = 14;

	public static final int SEX_MALE = 0;
	public static final int SEX_FEMALE = 1;

	/**
	 * File part of each weapon kind; unknown kinds use the bare hand set.
	 */
	private static final String[] WEAPON_NAMES = {"hand", "sword", "blade_2hand", "staff", "bow"};

	private boolean isFight = false;
	/**
	 * The look values the sprite shows.
	 */
	private m fragment = null;

	public PlayerSprite(String file) {
		super(file);
	}

	/**
	 * A sprite for the icon, with its fragments. A null icon gives the male bare hand sprite.
	 */
	public static PlayerSprite createPlayerSprite(m icon, boolean isFight) {
		PlayerSprite sprite = new PlayerSprite(getSpriteFile(icon, isFight));
		sprite.isFight = isFight;
		sprite.updateAllFragment(icon);
		return sprite;
	}

	/**
	 * A copy of the icon with the grade set.
	 */
	public static m getPlayerSpriteIcon(m icon, byte grade) {
		m copy = new m();
		if (icon != null) {
			for (byte i = 0; i < m.COUNT; i++) {
				copy.a(i, icon.a(i));
			}
		}
		copy.a(ICON_GRADE, grade);
		return copy;
	}

	/**
	 * "ani/man_sword.ani", or "ani/woman_blade_2hand_f.ani" for a fight sprite.
	 */
	private static String getSpriteFile(m icon, boolean isFight) {
		int sex = icon == null ? SEX_MALE : icon.a(ICON_SEX);
		int weapon = icon == null ? 0 : icon.a(ICON_WEAPON);
		String weaponName = weapon >= 0 && weapon < WEAPON_NAMES.length ? WEAPON_NAMES[weapon] : WEAPON_NAMES[0];
		return "ani/" + (sex == SEX_FEMALE ? "woman" : "man") + "_" + weaponName + (isFight ? "_f" : "") + ".ani";
	}

	/**
	 * Keeps the sprite when the icon still uses its file and only updates the fragments; otherwise
	 * a new sprite of the same set starts at aniID.
	 */
	public static PlayerSprite updatePlayerSprite(PlayerSprite sprite, int aniID, m icon) {
		if (sprite == null || sprite.needSwitchSprite(icon)) {
			boolean isFight = sprite != null && sprite.isFight;
			PlayerSprite newSprite = createPlayerSprite(icon, isFight);
			newSprite.setCurrentAnimationID(aniID);
			return newSprite;
		}
		sprite.updateAllFragment(icon);
		return sprite;
	}

	/**
	 * True when the icon needs another sprite file than this one.
	 */
	public boolean needSwitchSprite(m icon) {
		return spriteData == null || !getSpriteFile(icon, isFight).equals(spriteData.a_3);
	}

	/**
	 * Takes the fragment values of the icon.
	 */
	public void updateAllFragment(m icon) {
		fragment = getPlayerSpriteIcon(icon, icon == null ? 0 : (byte) icon.a(ICON_GRADE));
	}
}
