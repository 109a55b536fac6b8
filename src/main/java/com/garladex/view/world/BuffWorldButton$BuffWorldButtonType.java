/*
 * Buff button kinds: empty HP and MP, empty experience, or none.
 */
package com.garladex.view.world;

public enum BuffWorldButton$BuffWorldButtonType {
	EmptyHpMp,
	EmptyExp,
	None
}
