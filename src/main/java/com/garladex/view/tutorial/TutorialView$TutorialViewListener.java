/*
 * Callbacks the tutorial overlay fires when a step's action is tapped or the tutorial ends.
 */
package com.garladex.view.tutorial;

import com.garladex.tutorial.data.TutorialStep;

public interface TutorialView$TutorialViewListener {
	public void clickAction(TutorialStep stepData);
	public void endTutorial();
}
