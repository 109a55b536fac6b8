/*
 * Shows one shared direction animation through a singleton that is created on first use. The first
 * instance() call loads the file into a static sprite and stops it. After that, play, setDir,
 * setPosition, setScale and update all act on that one sprite.
 */
package com.garladex.world;

import a.a.m.j;

public class MoveDirAni {
	
	private static MoveDirAni instance = null;	
	private static final String ANI_NAME_MOVE_DIR = "sp_17.ani";
	private static a.a.m.j dirSprite = null;
	
	public static MoveDirAni instance(){
		if( instance == null ){
			instance = new MoveDirAni();
				
			dirSprite = new a.a.m.j();
			dirSprite.initWithFile( "ani/" + ANI_NAME_MOVE_DIR );
			dirSprite.setCurrentAnimationIndex(0);
			// It is stopped on load, so nothing plays until play() is called.
			dirSprite.stop();
		}
					
		return instance;
	}
	
	public boolean isStop(){
		return dirSprite == null ? true : dirSprite.isStop();
	}

	public void play(){
		if( dirSprite != null ){
			dirSprite.play();
		}
	}
	

	public void render(a.a.j.j canvas){
		if( dirSprite != null ){
			dirSprite.draw( canvas );
		}
	}

	public void setDir( int dir ){
		// instance() must have been called first, because this uses dirSprite directly.
		dirSprite.setCurrentAnimationID(dir);
	}

	public void setPosition( int x, int y){
		if( dirSprite != null ){
			dirSprite.setPosition( x, y );
		}
	}
	
	public void setScale( float scaleX, float scaleY ){
		if( dirSprite != null ){
			dirSprite.setScale( scaleX, scaleY );
		}
	}

	public void stop(){
		if( dirSprite != null ){
			dirSprite.stop();
		}
	}

	public void update(){
		
		// A stopped sprite does not advance.
		if( isStop() ){
			return;
		}
		
		if( dirSprite != null ){
			dirSprite.update();
		}
	}
}
