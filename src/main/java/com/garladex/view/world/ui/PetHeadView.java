/*
 * A head view for a pet, handing it to BaseHeadView with the PET style.
 */
package com.garladex.view.world.ui;

import android.content.Context;

import com.garladex.data.CPet;

public class PetHeadView extends BaseHeadView {
    public PetHeadView(Context context, CPet pet) {
        super(context, pet, BaseHeadStyle.PET);
    }
}
