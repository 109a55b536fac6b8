/*
 * Plays an actor's item-use animation once and then applies its effects. The constructor loads
 * plan, actor and target data, start() switches the actor sprite to the use animation, and
 * update() polls the sprite until that animation ends or the actor quits. Step 0 then applies the
 * effects, returns the actor to standing and makes update() return 1.
 */
package com.garladex.battle.ani.control;

import a.a.j.j;
import a.a.o.o;

import com.garladex.battle.Battle;
import com.garladex.sprite.BattleSpriteManager;

import empire.common.a.a.c;

public class AniControlUseItem extends AniControl {
    public static final int STEP_START = 1;
    private int startAniID = -1;

    public AniControlUseItem(Battle sps, c control) {
        super(sps, AniControl.AniControlType.USE_ITEM);
        // The three setup calls run in order and stop at the first negative result, which jumps
        // straight to step 0, so the effects and stand animation are applied without the use
        // animation.
        int ret = setPlanBaseData(control, 2);
        if (ret < 0) {
            String msg = "AniControlUseItem, setPlanBaseData wrong, ret=" + ret;
            o.b();
            changeStep(0);
        } else {
            ret = setActorData();
            if (ret < 0) {
                String msg = "AniControlUseItem, setActorData wrong, ret=" + ret;
                o.b();
                changeStep(0);
            } else {
                ret = setTargetData();
                if (ret < 0) {
                    String msg = "AniControlUseItem, setTargetData wrong, ret=" + ret;
                    o.b();
                    changeStep(0);
                }
            }
        }
    }

    private void updateStepStart() {
        if (this.actorSprite == null) {
            o.b();
        } else {
            // Finished means sprite status 1 with either the last frame reached or the sprite
            // switched away from startAniID; status 4 ends the step at once.
            boolean bActionFinished = ((this.actorSprite.getSpriteStatus() == 1) && ((this.actorSprite.isEndFrameInCurrentAnimation()) || (this.actorSprite.getCurrentAnimationID() != this.startAniID)));
            boolean bQuit = (this.actorSprite.getSpriteStatus() == 4);
            if ((bQuit) || (bActionFinished)) {
                changeStep(0);
            }
        }
    }

    public void changeStep(int step) {
        this.step = step;
        int aniID = 0;
        switch (this.step) {
            case 0:
                makeAnimAffect();

                aniID = BattleSpriteManager.getModelBattleAniID(BattleSpriteManager.ModelAniType.STAND, this.actor);
                if (this.actorSprite == null) {
                    o.b();
                } else {
                    this.actorSprite.setCurrentAnimationID(aniID);
                }
                break;
            case STEP_START:
                aniID = BattleSpriteManager.getModelBattleAniID(BattleSpriteManager.ModelAniType.USE, this.actor);
                this.actorSprite.setCurrentAnimationID(aniID);
                // loopCount 1 plays the use animation a single time so its end frame can be
                // detected, and startAniID keeps its id for the comparison in updateStepStart.
                this.actorSprite.loopCount = 1;
                this.startAniID = aniID;
                addBattleDialog();
            case 2:
        }
    }

    public void render(j c) {
    }

    public void start() {
        // A control whose actor could not be set up stays finished.
        if (this.actorSprite != null) {
            changeStep(STEP_START);
        }
    }

    public int update(float tpf) {
        int ret = 0;
        switch (this.step) {
            case 0:
                ret = 1;
                break;
            case STEP_START:
                updateStepStart();
                break;
            case 2:
        }

        return ret;
    }
}
