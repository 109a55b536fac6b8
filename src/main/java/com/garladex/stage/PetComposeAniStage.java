/*
 * Shows the pet compose animation. The stage passes itself to PetComposeAniView as the listener,
 * and showTitleAni updates the default view with code 0. ACTION_PET returns 5, and everything else
 * returns 0.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;

import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.view.pet.ComposeAniListener;
import com.garladex.view.pet.PetComposeAniView;

public class PetComposeAniStage extends GameStage implements ComposeAniListener {
    public PetComposeAniStage() {
        super(6);
    }

    @Override
    public void init() {
    }

    @Override
    public void clean() {
    }

    @Override
    public void initDefaultView() {
        this.view = new PetComposeAniView(d.i_2, this);
    }

    @Override
    public int handleAction(a_2 action) {
        int ret = 0;
        if (action != null) {
            switch (action.actionID) {
            case GameAction.ACTION_PET:
                // 5 is the only value this stage returns besides 0.
                ret = 5;
                break;
            }
        }
        return ret;
    }

    @Override
    public int stageLogic() {
        float deltaTime = d.b().d();
        this.sync(deltaTime);
        return 0;
    }

    @Override
    public void showTitleAni() {
        updateDefaultView(0, null);
    }
}
