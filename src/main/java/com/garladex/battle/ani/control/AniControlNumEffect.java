/*
 * Animates a changing value as a number that floats over one actor. start() places it beside the
 * actor and launches it upward, and update() moves it along a gravity arc that bounces on its
 * starting line with smaller kicks each time. After the last bounce, step 0 holds it for half a
 * second, then update() returns 1. render() draws the absolute value each frame with one of three
 * shared image sets, each created the first time it is needed and chosen by isMP and the sign. If
 * the actor data cannot be set up, the constructor goes straight to the end wait.
 */
package com.garladex.battle.ani.control;

import a.a.j.g;
import a.a.j.j;

import android.graphics.Point;

import com.garladex.battle.Battle;

public class AniControlNumEffect extends AniControl {
    private static final byte STEP_PLAY = 1;
    private static final float END_WAIT_TIME = 0.5f;
    public static final String PNG_BATTLE_NUMBER1 = "battle_number1.png";
    public static final String PNG_BATTLE_NUMBER2 = "battle_number2.png";
    public static final String PNG_BATTLE_NUMBER_MP = "battle_number3.png";
    /**
     * The three image fields are static, so every number effect shares one instance per set,
     * created on first render and kept afterwards.
     */
    public static g imgMpNum = null;
    public static g imgAddNum = null;
    public static g imgReduceNum = null;
    public static final String PNG_FIGHT_NUMBER = "fight_number.png";
    private final float START_OFFSET_X = 25.0F;  //攻擊時數字起始自動顯示位置偏移
    private final float START_OFFSET_Y = 40.0F;
    private final float DEFAULT_VECOLITY_X = 20.0F;
    private final float DEFAULT_VECOLITY_Y = -400.0F;
    private final float DEFAULT_VECOLITY_Y_STEP2 = -300.0F;
    private final float DEFAULT_VECOLITY_Y_STEP3 = -200.0F;
    private final float DEFAULT_VECOLITY_Y_CRITICAL = -500.0F;  //暴擊時速度
    private final float DEFAULT_ACCELERATION = 800.0F;
    private int valueChange = 0;
    private boolean isCritical = false;
    public boolean isMP = false;
    private float vX;
    private float vY;
    private float aY;
    private float x = -100.0F;
    private float y = -100.0F;
    /**
     * Counts landings on the start line and drives the bounce sequence in updateStepPlay.
     */
    private int counter = 0;
    private float startY;

    public AniControlNumEffect(Battle sps, byte actorPos, int valueChange, boolean isCritical) {
        super(sps, AniControl.AniControlType.NUMBER_EFF);
        this.actorPos = actorPos;
        // A negative result skips the animation: step 0 makes update() finish after the 0.5 s
        // wait.
        if (setActorData() < 0) {
            changeStep(0);
        } else {
            this.isCritical = isCritical;
            this.valueChange = valueChange;
        }
    }

    private void cleanUp() {
        g img = imgMpNum;
    }

    private void initStepPlay() {
        byte side = Battle.getSide(this.actorPos);
        Point p = getActorScreenPoint();
        // Side 1 starts 25 px right of the actor and drifts left, because vX is negated below; the
        // other side mirrors this.
        if (side == 1) {
            this.x = (p.x + 25.0F);
        } else {
            this.x = (p.x - 25.0F);
        }
        this.y = (p.y - 40.0F);
        this.startY = this.y;

        this.vX = 20.0F;
        if (side == 1) {
            this.vX = (-this.vX);
        }
        this.vY = -400.0F;

        if (this.isCritical) {
            this.vY = -500.0F;   //暴擊時速度
        }
        this.aY = 800.0F;
        this.counter = 0;
    }

    /**
     * Returns 0 until timeCounter, which changeStep(0) reset to 0, reaches 0.5 s, and returns 1 on
     * every later call.
     */
    private int updateStepEnd(float tpf) {
        this.timeCounter += tpf;
        int ret = 0;
        if (this.timeCounter < 0.5f) {
            ret = 0;
        } else {
            cleanUp();
            ret = 1;
        }
        return ret;
    }

    private void updateStepPlay(float tpf) {
        // Time is scaled by 3, so with vY -400 and aY 800 the first arc lasts 2*400/800 = 1.0
        // scaled s, about a third of a real second; at tpf 1/60 the first frame makes vY -360 and
        // moves y by -18 px.
        float tpf2 = 3.0F * tpf;
        this.vY += this.aY * tpf2;
        this.x += this.vX * tpf2;
        this.y += this.vY * tpf2;

        // bounce on the start line with a weaker velocity each time, then finish
        if (this.y >= this.startY) {
            this.y = this.startY;

            // Landings 1 and 2 relaunch with -300 and -200. Landing 3 (counter 2) leaves vY
            // pointing down, so the next frame lands again with counter 3 and ends the play step.
            if (this.counter == 0) {
                this.vY = -300.0F;
            } else if (this.counter == 1) {
                this.vY = -200.0F;
            } else if (this.counter > 2) {
                changeStep(0);
            }

            this.counter += 1;
        }
    }

    public void changeStep(int step) {
        this.step = step;
        switch (this.step) {
            case 0:
                this.timeCounter = 0.0F;
                break;
            case STEP_PLAY:
                initStepPlay();
                break;
            case 2:
        }
    }

    public void render(j c) {
        // Only the magnitude is drawn, and the image set shows the sign: isMP takes precedence,
        // positive values use battle_number2, and zero or negative values use battle_number1.
        String str = ":" + Math.abs(this.valueChange);
        if (this.isMP) {
            if (imgMpNum == null) {
                imgMpNum = new g(PNG_BATTLE_NUMBER_MP, 11);
            }

            imgMpNum.a(c, str, (int) this.x, (int) this.y);
        } else if (this.valueChange > 0) {
            if (imgAddNum == null) {
                imgAddNum = new g(PNG_BATTLE_NUMBER2, 11);
            }

            imgAddNum.a(c, str, (int) this.x, (int) this.y);
        } else {
            if (imgReduceNum == null) {
                imgReduceNum = new g(PNG_BATTLE_NUMBER1, 11);
            }

            imgReduceNum.a(c, str, (int) this.x, (int) this.y);
        }
    }

    public void start() {
        changeStep(STEP_PLAY);
    }

    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append(super.toString());
        str.append(" valueChange=").append(this.valueChange);
        str.append(" isCritical=").append(this.isCritical);
        str.append(" isMP=").append(this.isMP);
        return str.toString();
    }

    /**
     * Only step 0 can return 1; the play step always returns 0.
     */
    public int update(float tpf) {
        int ret = 0;
        switch (this.step) {
            case 0:
                ret = updateStepEnd(tpf);
                break;
            case STEP_PLAY:
                updateStepPlay(tpf);
                break;
            case 2:
        }

        return ret;
    }
}
