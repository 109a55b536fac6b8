/*
 * Plays a level-up effect made of a fire sprite and a level-up sprite, in one of two forms. In one
 * form, update starts both sprites once while isLevelUp is set. In the other,
 * updateMyPlayerLevelUp zooms the map camera down to half of the standard scale, starts the
 * sprites and opens a short clear-white window, then zooms back up. setLevelUp passes camera.e to
 * setScale, which sets the thresholds the zoom uses.
 */
package com.garladex.world;

import a.a.e.a.f;
import a.a.m.j;

import com.garladex.data.CPlayer;
import com.garladex.data.Map;
import com.garladex.sprite.GameSpriteManager;

public class LevelUpAni {
	private static final float CLEAR_WHITE_TIME = 0.1f;;
	public j fireSprite = null;
	public j levelUpSprite = null;
	public boolean isLevelUp = false;
	/**
	 * These start from a.a.o.v.g until setScale replaces them.
	 */
	private float levelUpScale = 1/a.a.o.v.g; 
	private float minScale = levelUpScale/2;
	private float standarScale = 1/a.a.o.v.g;
	private boolean isNarrow = false;
	private boolean isClearWhite = false;
	private float clearWhiteTime = 0;
	
	/** 加快场景变小速度 */
	private float speedScale = 1.f;
	
	private float modelWhiteMinScale = levelUpScale * 3/4;
	
	public LevelUpAni()
	{
		fireSprite = GameSpriteManager.getFireSprite();
		levelUpSprite = GameSpriteManager.getLevelUpSprite();
	}
	
	public void drawFireSprite(a.a.j.j graphics)
	{
		if ( fireSprite != null )
		     fireSprite.draw(graphics);
	}
	
	/**
	 * Only has an effect during the CLEAR_WHITE_TIME window that opens when the zoom reaches its
	 * minimum.
	 */
	private void clearWhite(a.a.j.j graphics)
	{
		if ( isClearWhite )
			graphics.a(0xFFFFFFFF);
	}
	
	public void drawLevelSprite(a.a.j.j graphics)
	{
	     if ( levelUpSprite != null )
		 	levelUpSprite.draw(graphics);
	     
	     clearWhite(graphics);
	}
	
	public boolean isFinish()
	{
		return levelUpSprite == null ? true : levelUpSprite.isStop();
	}
	
	public boolean isModelWhite(){
		return levelUpScale <= modelWhiteMinScale;
	}
	/**
	 * 主场景不升级。升级ani
	 */
	public void setLevelUp(boolean isLevelUp)
	{
		this.isLevelUp = isLevelUp;
		Map map = World.instance().map;
		if ( map != null )
		{
		     f camera =	map.getMapCamera();
		     if ( camera != null )
		     {
		    	 setScale( camera.e );
		     }
		}
	}
	
	public void setPosition(int sx,int sy)
	{
		if ( fireSprite != null )
			 fireSprite.setPosition(sx, sy);
		if ( levelUpSprite != null )
			levelUpSprite.setPosition(sx, sy);
	}
	
	/**
	 * With a scale of 2, the minimum becomes 1, the white threshold 1.5 and speedScale 0.5.
	 */
	public void setScale(float scale)
	{		
		levelUpScale = scale;
		standarScale = scale;
		minScale = levelUpScale/2;
		modelWhiteMinScale = levelUpScale * 3/4;
		
		speedScale = 1.f / scale;
	}
	
	public void start()
	{
		if ( fireSprite != null )
		{
			fireSprite.play();
			fireSprite.stopAniWhenFinish = true;
			fireSprite.loopCount = 1;
			
		}
		if ( levelUpSprite != null )
		{
			levelUpSprite.play();
			levelUpSprite.stopAniWhenFinish = true;
			levelUpSprite.loopCount = 1;
		}		
	}
	 
	public void stop()
	{
		if ( fireSprite != null )
		     fireSprite.stop();
		if ( levelUpSprite != null )
		     levelUpSprite.stop();
	}
	
	public void update(float dt)
	{
		// updateOtherLevelUp clears the flag, so the sprites start once per setLevelUp(true).
		if ( isLevelUp )
			updateOtherLevelUp();
		
		if ( fireSprite != null )
		     fireSprite.update(dt);
		if ( levelUpSprite != null )
		     levelUpSprite.update(dt);
	}
	
	/**
	 * changeMap is ignored.
	 */
	public void update(float dt,boolean changeMap)
	{
		update(dt);
	}
	
	/**
	 * 主场景升级
	 */
	public void updateMyPlayerLevelUp(float dt)
	{
		Map map = World.instance().map;
		if ( map != null )
		{
		     f camera =	map.getMapCamera();
		     if ( camera != null )
		     {
		    	 if (!isNarrow)
		    	 {
		    		 // Dividing by speedScale is the same as multiplying by the standard scale, so
		    		 // the zoom takes the same number of steps at any scale. With dt 0.05, the
		    		 // step is 0.075 at scale 1 and 0.15 at scale 2, and both reach the minimum in
		    		 // about 7 steps.
		    		 levelUpScale-=(1.5*dt/speedScale);	
		    	 }
		    	 else
		    	 {
		    		 levelUpScale+=(1.5*dt/speedScale);
		    	 }
		    	 
		    	 // Reaching the minimum reverses the direction and starts the sprites. After that
		    	 // the scale only grows, so this happens once per zoom.
		    	 if (levelUpScale <= minScale)
		    	 {
		    		 levelUpScale = minScale;
		    		 isNarrow = true;
		    		 start();
		    		 isClearWhite = true;
		    	 }
		    	 
		    	 if ( isClearWhite )
		    	 {
		    		 clearWhiteTime+=dt;
		    	 }
		    	 
		    	 if ( clearWhiteTime >= CLEAR_WHITE_TIME )
		    	 {
		    		 isClearWhite = false;
		    		 clearWhiteTime = 0.f;
		    	 }
		    	 
		    	 // At the standard scale the effect ends. Until then the camera is given the
		    	 // current scale together with the player's pixel position.
		    	 if (levelUpScale >= standarScale)
		    	 {
		    		 isLevelUp = false;
		    		 isNarrow = false;
		    		 camera.a(standarScale);
		    	 }
		    	 else
		    	 {
		    	     CPlayer player = World.instance().myPlayer;
		    	     float px = player.px;
		    	     float py = player.py;
		    	     camera.a(levelUpScale, px, py,false);
		    	 }
		     }
		}
	}
	
	//另外一种升级效果
	public void updateOtherLevelUp()
	{
		start();
		isLevelUp = false;
	}
}
