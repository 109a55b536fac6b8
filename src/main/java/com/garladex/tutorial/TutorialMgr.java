/*
 * Runs one tutorial at a time and records which tutorials each player has finished. startTutorial
 * picks a TutorialData, resets its step cursor and opens a TutorialView. The view's clicks return
 * through the listener to nextStep, which moves the cursor and ends with doneTutorial and
 * exitTutorialMode. Finished IDs are kept per player ID, loaded through TutorialRMS when the
 * singleton is built and saved whenever a new ID is added.
 */
package com.garladex.tutorial;

import a.a.a.b;
import a.a.d.d;
import a.a.o.o;

import android.util.SparseArray;

import com.garladex.tutorial.data.TutorialData;
import com.garladex.tutorial.data.TutorialStep;
import com.garladex.view.tutorial.TutorialView;
import com.garladex.view.tutorial.TutorialView$TutorialViewListener;
import com.garladex.world.World;

import java.util.ArrayList;
import java.util.List;

public class TutorialMgr {

    private static TutorialMgr instance = null;
    private boolean isTutorialMode = false;//是否是教學模式
    private TutorialData curTutorialData;
    private TutorialView tutorialView;
    private boolean canStartTutorial = true;

    /**
     * Each value is a List of Integer tutorial IDs. The constructor's load replaces a null result
     * with an empty map, and doneTutorial relies on that when it puts a new list.
     */
    public SparseArray doneTutorialIDArray;//<玩家id,做過的教學id>

    private TutorialMgr() {
        loadDoneTutorialIDArray();
    }

    private TutorialView$TutorialViewListener tutorialViewListener = new TutorialMgr$1(this);

    /**
     * The event name is the ID, an underscore, then tutorialName, so ID 6 gives "6_" followed by
     * its name. Unknown IDs send nothing.
     */
    private void logDoneEvent(int i) {
        TutorialData data = TutorialDataMgr.instance().getTutorialData(i);
        if (data != null) {
            String name = i + "_" + data.tutorialName;
            b.a().b(name);
        }
    }

    /**
     * Acts only when the step belongs to the running tutorial and its stepIndex equals curStep, so
     * a click on an old or repeated step is ignored. With three steps and curStep at 2, the click
     * records the tutorial and closes the view; otherwise the cursor moves on and the view gets
     * the new step.
     */
    final void nextStep(TutorialStep tutorialStep) {
        if (this.curTutorialData == null) {
            o.b();
        } else if (tutorialStep == null) {
            o.b();
        } else if (this.curTutorialData.tutorialID == tutorialStep.parentTutorialID && this.curTutorialData.curStep == tutorialStep.stepIndex) {
            if (this.curTutorialData.isLastStep()) {
                doneTutorial(this.curTutorialData.tutorialID);
                exitTutorialMode();
                return;
            }
            this.curTutorialData.nextStep();
            this.tutorialView.setNewStep(this.curTutorialData.getCurStep());
        }
    }

    /**
     * Needs curTutorialData with a valid current step. It turns the mode on and builds the view
     * from that step with the shared listener, so clicks reach nextStep.
     */
    private void toTutorialMode() {
        if (this.curTutorialData == null) {
            o.b();
            return;
        }
        TutorialStep curStep = this.curTutorialData.getCurStep();
        if (curStep == null) {
            o.b();
            return;
        }
        this.isTutorialMode = true;
        this.tutorialView = new TutorialView(d.i_2, curStep);
        this.tutorialView.setTutorialViewListener(this.tutorialViewListener);
        d.k_2.a(this.tutorialView);
    }

    private boolean checkCondition(TutorialData data) {
        if (data == null) {
            return false;
        }
        return TutorialConditionChecker.check(data.tutorialID);
    }

    public void bringTutorialViewToFront() {
        if (this.tutorialView != null) {
            d.k_2.c(this.tutorialView);
        }
    }

    public void infoOneDoneArrayList(List list) {
        if (list == null) {
            o.a();
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("done array: [");
        for (Integer intValue : (List<Integer>) list) {
            stringBuilder.append(intValue.intValue()).append(",");
        }
        stringBuilder.append("]");
        stringBuilder.toString();
        o.a();
    }

    public void infoAllDoneArrayList() {
        if (this.doneTutorialIDArray != null) {
            for (int i = 0; i < this.doneTutorialIDArray.size(); i++) {
                String str = i + "_modelID=" + this.doneTutorialIDArray.keyAt(i);
                o.a();
                infoOneDoneArrayList((List) this.doneTutorialIDArray.valueAt(i));
            }
        }
    }

    /**
     * Built on the first call, which also loads the finished IDs from storage.
     */
    public static TutorialMgr instance() {
        if (instance == null) {
            instance = new TutorialMgr();
        }
        return instance;
    }

    private List getMyPlayerDoneIDArray() {
        return this.doneTutorialIDArray == null ? null : (List) this.doneTutorialIDArray.get(World.myPlayerID);
    }

    /**
     * Clears the view, data and mode flag together so startTutorial can accept a new tutorial.
     * Reached from the view's end event and after the last step.
     */
    public void exitTutorialMode() {
        d.k_2.b(this.tutorialView);
        this.tutorialView = null;
        this.curTutorialData = null;
        this.isTutorialMode = false;
    }

    public void setCanStartTutorial(boolean flag) {
        canStartTutorial = flag;
    }

    /**
     * Checks run in order: starting allowed, definition found, not finished unless canRepeat,
     * nothing running, condition met. Any failure returns false and changes nothing. On success
     * curStep is set to 0 on the object TutorialDataMgr returned, so a repeat starts from the
     * first step.
     */
    public boolean startTutorial(int i) {
        if (!this.canStartTutorial) {
            return false;
        }
        TutorialData data = TutorialDataMgr.instance().getTutorialData(i);
        if (data == null) {
            String str = "startTutorial, data is null, tutorialID=" + i;
            o.b();
            return false;
        }
        if (isTutorialDone(i) && !data.canRepeat) {
            return false;
        }
        if (this.isTutorialMode) {
            return false;
        }
        if (!checkCondition(data)) {
            return false;
        }
        this.curTutorialData = data;
        this.curTutorialData.curStep = 0;
        toTutorialMode();
        return true;
    }

    /**
     * Adding an ID twice does nothing, so the done event is logged and the data saved only the
     * first time a player finishes it.
     */
    public void doneTutorial(int i) {
        List list = getMyPlayerDoneIDArray();
        if (list == null) {
            list = new ArrayList();
            this.doneTutorialIDArray.put(World.myPlayerID, list);
        }
        if (!list.contains(Integer.valueOf(i))) {
            logDoneEvent(i);
            list.add(Integer.valueOf(i));
            saveDoneTutorialIDArray();
        }
    }

    public boolean isInTutorial(int tutorialID) {
        if (isTutorialMode() == false) {
            return false;
        }

        if (curTutorialData != null && curTutorialData.tutorialID == tutorialID) {
            return true;
        }

        return false;
    }

    public void loadDoneTutorialIDArray() {
        this.doneTutorialIDArray = TutorialRMS.load();
        if (this.doneTutorialIDArray == null) {
            this.doneTutorialIDArray = new SparseArray();
        }
    }

    public void saveDoneTutorialIDArray() {
        TutorialRMS.save(this.doneTutorialIDArray);
    }

    /**
     * Answers for the current player only; a player with no list has finished nothing.
     */
    public boolean isTutorialDone(int i) {
        List list = getMyPlayerDoneIDArray();
        if (list == null) {
            return false;
        }
        return list.contains(Integer.valueOf(i));
    }

    public boolean isTutorialMode() {
        return isTutorialMode;
    }
}
