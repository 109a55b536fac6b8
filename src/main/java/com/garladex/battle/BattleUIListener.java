/*
 * Declares four no-argument callbacks to refresh the player's and the pet's bars and icons.
 */
package com.garladex.battle;

public interface BattleUIListener {
    abstract public void refreshMyPetBar();

    abstract public void refreshMyPetIcon();

    abstract public void refreshMyPlayerBar();

    abstract public void refreshMyPlayerIcon();
}
