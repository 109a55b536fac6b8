/*
 * Shows a toast text once and then finishes: start() shows it if it is non-null, the first
 * update() moves to step 0, and the next update() returns 1, so the control completes on its
 * second update.
 */
package com.garladex.battle.ani.control;

import a.a.j.j;

import com.garladex.battle.Battle;
import com.garladex.util.AlertHelper;

public class AniControlToastMsg extends AniControl {
    public static final int STEP_START = 1;
    private String msg;

    public AniControlToastMsg(Battle sps, String msg) {
        super(sps, AniControl.AniControlType.TOAST_MSG);
        this.msg = msg;
    }

    public void changeStep(int step) {
        this.step = step;
        switch (this.step) {
            case 0:
                break;
            case STEP_START:
                if (this.msg != null) {
                    AlertHelper.showToast(this.msg);
                }
            case 2:
        }
    }

    public void render(j c) {
    }

    public void start() {
        changeStep(STEP_START);
    }

    public int update(float tpf) {
        int ret = 0;
        switch (this.step) {
            case 0:
                // Step 0 reports completion, also for a control that was never started.
                ret = 1;
                break;
            case STEP_START:
                changeStep(0);
                break;
            case 2:
        }

        return ret;
    }
}
