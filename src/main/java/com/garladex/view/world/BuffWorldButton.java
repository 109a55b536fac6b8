/*
 * Button for a buff state, with its two images taken from a per-type resource pair and a scale
 * animation turned on. Static helpers map a power code to a type, and a type to a label or a
 * resource id.
 */
package com.garladex.view.world;

import android.content.Context;

public class BuffWorldButton extends WorldButton {
	public static final int WIDTH = 80;
	public static final int HEIGHT = 70;
	protected BuffWorldButton$BuffWorldButtonType buttonType;

	public BuffWorldButton(Context context, BuffWorldButton$BuffWorldButtonType t) {
		super(context,
				getResource(t, 0),
				getResource(t, 1),
				WIDTH, HEIGHT);
		this.setScaleAni(true);
		buttonType = t;
	}

	public static String getButtonName(BuffWorldButton$BuffWorldButtonType type) {
		// Switching on a null type throws NullPointerException; None gets an empty string.
		switch(type) {
			case EmptyHpMp:
				return "气血0％";
			case EmptyExp:
				return "经验0％";
			default:
				return "";
		}
	}

	public static final int[] RES_EMPTY_HP_MP = new int[]{
		2130837838,
		2130837839
	};

	public static final int[] RES_EMPTY_EXP = new int[]{
		2130837836,
		2130837837
	};

	/**
	 * index picks entry 0 or 1 of the pair, and any other index throws
	 * ArrayIndexOutOfBoundsException; None returns 0 for both.
	 */
	public static int getResource(BuffWorldButton$BuffWorldButtonType type, int index) {
		switch(type) {
			case EmptyHpMp:
				return RES_EMPTY_HP_MP[index];
			case EmptyExp:
				return RES_EMPTY_EXP[index];
			default:
				return 0;
		}
	}

	/**
	 * Power 200 maps to EmptyHpMp, 201 to EmptyExp, and any other value to None.
	 */
	public static BuffWorldButton$BuffWorldButtonType getTypeFromPower(short power) {
		BuffWorldButton$BuffWorldButtonType result;
		switch(power) {
			case 200:
				result = BuffWorldButton$BuffWorldButtonType.EmptyHpMp;
				break;
			case 201:
				result = BuffWorldButton$BuffWorldButtonType.EmptyExp;
				break;
			default:
				result = BuffWorldButton$BuffWorldButtonType.None;
				break;
		}
		return result;
	}
}
