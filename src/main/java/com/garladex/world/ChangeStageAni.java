/*
 * Plays a stage-change animation in two parts from one animation file that is loaded on first use.
 * playStep(EXIT) starts at frame 0 and update pauses it at frame 4. playStep(ENTER) starts at
 * frame 4 and update stops it at the last frame.
 */
package com.garladex.world;

import a.a.m.j;
import a.a.o.o;

public class ChangeStageAni {
	
	private static final String ANI_PATH = "ani/sp_89.ani";
	
	public enum AniStep {
		NONE,
		EXIT,
		ENTER,
	}
	
	private static final int FRAME_EXIT = 0;
	private static final int FRAME_ENTER = 4;
	
	private static final int WAIT_FRAME_INDEX = 4;
	
	private AniStep step = AniStep.NONE;
	
	private j aniSprite;		

	/**
	 * Loads the file once, selects animation 0 and caches the result, so every later call returns
	 * the same object.
	 */
	private j getAniSprite() {
		if( aniSprite != null ) {
			return aniSprite;
		}
		
		aniSprite = new j();
		aniSprite.initWithFile(ANI_PATH);
		aniSprite.setCurrentAnimationIndex(0);

		return aniSprite;
	}
	
	/**
	 * NONE takes the default of FRAME_EXIT, so it starts at frame 0 just as EXIT does.
	 */
	private int getStartFrame(AniStep step) {
		
		int frameIndex = FRAME_EXIT;
		switch(step) {
		case EXIT:
			frameIndex = FRAME_EXIT;
			break;
		case ENTER:
			frameIndex = FRAME_ENTER;
			break;
		}
		return frameIndex;
	}
	
	public void draw(a.a.j.j canvas) {
		int x = a.a.o.v.c;
		int y = a.a.o.v.d;
		float scaleX = a.a.o.v.g;
		// The vertical scale is stretched 5% past the base value, so a base of 1.0 becomes 1.05.
		float scaleY = a.a.o.v.h * 1.05f;
		draw(canvas, x, y, scaleX, scaleY);
	}
	
	public void draw(a.a.j.j canvas, int x, int y, float scaleX, float scaleY) {
		j sprite = getAniSprite();
		if( sprite != null ) {
			sprite.draw(canvas, x, y, scaleX, scaleY);
		}
	}
	
	public void nextFrame() {
		j sprite = getAniSprite();
		if( sprite != null ) {
			sprite.nextFrame();
			
			String info = "frameIndex=" + sprite.getCurrentFrameIndex();
			o.a();
		}
	}
	
	public void pause() {
		j sprite = getAniSprite();
		if( sprite != null ) {
			sprite.pause();
		}
	}
	
	public void play() {
		if( getAniSprite() != null ) {
			// Setting step back to NONE means update will neither pause at the wait frame nor stop
			// at the end.
			step = AniStep.NONE;
			aniSprite.loopCount = 1;
			aniSprite.setCurrentAnimationIndex(0);
		}
	}
	
	public void playStep(AniStep step) {
		if( getAniSprite() != null ) {
			this.step = step;
			int frameIndex = getStartFrame(step);
			aniSprite.loopCount = 1;
			aniSprite.setCurrentAnimationIndex(0, frameIndex, true);
		}
	}
	
	public void stop() {
		j sprite = getAniSprite();
		if( sprite != null ) {
			sprite.stop();
		}
	}
	
	public void update() {
		// Each call advances 1.25 frame periods, so playback runs faster than one frame per call.
		update(j.spriteTimePerFrame * 1.25f);
	}
	
	public void update(float dt) {
		j sprite = getAniSprite();
		if( sprite != null ) {
			switch(step) {
			case NONE:
				break;
			case EXIT: 
				// EXIT holds on frame 4, which is the frame ENTER starts from, so ENTER carries on
				// from the held frame.
				if( sprite.getCurrentFrameIndex() == WAIT_FRAME_INDEX ) {
					sprite.pause();
				}
				break;
			case ENTER:
				if( sprite.isEndFrameInCurrentAnimation() ) {
					sprite.stop();
				}
				break;
			}
			
			sprite.update(dt);	
		}
	}
	
}
