/*
 * A head view for a player, handing it to BaseHeadView with the PLAYER style.
 */
package com.garladex.view.world.ui;

import android.content.Context;

import com.garladex.data.CPlayer;

public class PlayerHeadView extends BaseHeadView {
    public PlayerHeadView(Context context, CPlayer player) {
        super(context, player, BaseHeadStyle.PLAYER);
    }
}
