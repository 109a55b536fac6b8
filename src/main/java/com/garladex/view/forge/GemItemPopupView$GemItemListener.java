/*
 * Callback through which the gem popup asks to socket a gem.
 */
package com.garladex.view.forge;

import empire.common.data.al;

public interface GemItemPopupView$GemItemListener {
   void socketGem(al equipment, int gemId, int slot);
}
