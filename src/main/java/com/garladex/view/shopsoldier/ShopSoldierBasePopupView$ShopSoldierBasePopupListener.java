/*
 * Receives the soldier whose employ button was clicked in the popup.
 */
package com.garladex.view.shopsoldier;

import empire.common.data.aw;

public interface ShopSoldierBasePopupView$ShopSoldierBasePopupListener {
	void clickEmploy(aw shopSoldier);
}
