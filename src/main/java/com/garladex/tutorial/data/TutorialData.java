/*
 * Holds one tutorial's definition, its steps in order, and the cursor curStep. TutorialMgr resets
 * curStep when the tutorial starts and moves it on each matching click. getCurStep, isLastStep and
 * nextStep all read that cursor against the steps array.
 */
package com.garladex.tutorial.data;

import a.a.o.o;

public class TutorialData {
    public static final int ID_ACCPET_MISSION = 2;
    public static final int ID_AUTO_BATTLE_AFTER_BATTLE_SKILL = 12;
    public static final int ID_AUTO_BATTLE_AFTER_CATCH_PET = 11;
    public static final int ID_BATTLE_SKILL = 9;
    public static final int ID_CATCH_PET = 6;
    public static final int ID_COMPLETE_MISSION = 3;
    public static final int ID_COMPOSE_PET_EXIT_PETVIEW = 13;
    public static final int ID_COMPOSE_PET_PETVIEW = 8;
    public static final int ID_COMPOSE_PET_WORLDVIEW = 7;
    public static final int ID_FIND_PATH_ENFORCEABLE = 0;
    public static final int ID_FIND_PATH_OPTIONAL = 1;
    public static final int ID_GET_LOGIN_REWARD1 = 14;
    public static final int ID_GET_LOGIN_REWARD2 = 15;
    public static final int ID_GET_LOGIN_REWARD3 = 16;
    public static final int ID_NEW_EQUIP_ENFORCEABLE = 4;
    public static final int ID_NEW_EQUIP_OPTIONAL = 5;
    public static final int ID_RECEIVE_MAIL = 10;
    /**
     * Lets startTutorial restart a tutorial the player has already finished.
     */
    public boolean canRepeat;
    public int curStep = 0;
    public boolean isEnforceable;
    public TutorialStep[] steps;
    public int tutorialID;
    /**
     * Used in the done event name that TutorialMgr builds.
     */
    public String tutorialName = "";

    public int getMaxStep() {
        return this.steps == null ? 0 : this.steps.length;
    }

    /**
     * Returns null when steps is null or curStep is outside 0 to length minus 1.
     */
    public TutorialStep getCurStep() {
        if (this.steps == null) {
            return null;
        }
        if (this.curStep >= 0 && this.curStep < this.steps.length) {
            return this.steps[this.curStep];
        }
        o.b();
        return null;
    }

    /**
     * Needs steps to be non-null. With three steps the last index is 2. With an empty array the
     * target is -1, which a cursor starting at 0 never equals.
     */
    public boolean isLastStep() {
        return this.curStep == this.steps.length + -1;
    }

    /**
     * Stops at the last step, so repeated calls leave curStep at length minus 1.
     */
    public void nextStep() {
        if (!isLastStep()) {
            this.curStep++;
        }
    }

    /**
     * Each step's text is prefixed by its index in the array.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("tutorialID=");
        stringBuilder.append(this.tutorialID);
        stringBuilder.append(" tutorialName=");
        stringBuilder.append(this.tutorialName);
        stringBuilder.append(" curStep=");
        stringBuilder.append(this.curStep);
        stringBuilder.append("\n");
        stringBuilder.append("canRepeat=");
        stringBuilder.append(this.canRepeat);
        stringBuilder.append(" isEnforceable=");
        stringBuilder.append(this.isEnforceable);
        if (this.steps == null) {
            stringBuilder.append("null steps");
        } else {
            int i = 0;
            for (TutorialStep step : this.steps) {
                stringBuilder.append(i).append(step.toString()).append("\n");
                i++;
            }
        }
        return stringBuilder.toString();
    }
}
