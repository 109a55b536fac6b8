/*
 * Declares a single no-argument callback, showTitleAni, for implementers to supply.
 */
package com.garladex.view.pet;

public interface ComposeAniListener {
    public void showTitleAni();
}
