/*
 * Forwards tutorial view events to the owning TutorialMgr: a clicked step goes to nextStep, which
 * advances only on a matching step, and ending the tutorial calls exitTutorialMode.
 */
package com.garladex.tutorial;

import a.a.o.o;

import com.garladex.tutorial.data.TutorialStep;
import com.garladex.view.tutorial.TutorialView$TutorialViewListener;

class TutorialMgr$1 implements TutorialView$TutorialViewListener {
    final TutorialMgr this$0;

    TutorialMgr$1(TutorialMgr mgr) {
        this.this$0 = mgr;
    }
    
    public void clickAction(TutorialStep tutorialStep) {
        if(tutorialStep == null) {
            o.b();
        } else {
            this.this$0.nextStep(tutorialStep);
        }
    }
    
    public void endTutorial() {
        this.this$0.exitTutorialMode();
    }
}
