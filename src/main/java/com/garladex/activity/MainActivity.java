/*
 * Starts the game through the base class d. onCreate sets up the two helpers' handlers and then
 * passes a stage creator and the SD check stage to a(...). Music stops when the activity pauses or
 * exitGame runs, and resumes in onResume.
 */
package com.garladex.activity;

import a.a.d.d;

import android.os.Bundle;

import com.garladex.audio.GameMusic;
import com.garladex.main.GameStage;
import com.garladex.main.GameStageCreator;
import com.garladex.util.GameViewHelper;
import com.garladex.util.MoneyBarHelper;

/**
 * The client's Activity: the engine's game with this as its context, starting at the SD check.
 */
public class MainActivity extends d {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both handlers are set up before the first stage is handed over below.
		GameViewHelper.initHandler();
		MoneyBarHelper.initHandler();
		a(new GameStageCreator(), GameStage.STAGE_CHECK_SD);
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameMusic.instance().stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameMusic.instance().resume();
	}

	/**
	 * Music stops before finish() closes the activity.
	 */
	public void exitGame() {
		GameMusic.instance().stop();
		finish();
	}
}
