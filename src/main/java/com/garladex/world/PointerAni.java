/*
 * Plays a pointer animation at a map position. play(boolean) picks the can-move or can't-move
 * animation. Each frame, update places and scales the sprite through the world map's camera, and
 * render draws it only while isPlaying is set. update clears isPlaying once the sprite reports it
 * has stopped, which ends the drawing.
 */
package com.garladex.world;

import a.a.e.a.f;
import a.a.m.j;

import android.graphics.PointF;

import com.garladex.data.Map;

public class PointerAni
{
	
	public static final int ANI_ID_CLICK = 0;
	public static final int ANI_ID_CAN_MOVE = 1;
	public static final int ANI_ID_CAN_NOT_MOVE = 2;
	public static final String ANI_NAME_POINTER = "sp_9.ani";
	
	j sprite;	
	PointF mapPoint;
	
	boolean isPlaying;
	
	public PointerAni()
	{
		initSprite();
		mapPoint = new PointF(0, 0);
		isPlaying = false;
	}
	
	private void initSprite()
	{
		sprite = new j();
		sprite.initWithFile("ani" + "/" + ANI_NAME_POINTER);
		
		//设定为点击动画
		sprite.setCurrentAnimationID(ANI_ID_CLICK);
		sprite.stop();
		sprite.stopAniWhenFinish = true;
		
	
	}
	
	public void play(int loop)
	{
		if(sprite != null)
		{
			sprite.loopCount = loop;
			sprite.play();
			isPlaying = true;
		}
	}

	public void play(boolean canMove)
	{
		if(sprite == null)
			return;
		
		if(canMove)
		{
			sprite.setCurrentAnimationIndex(ANI_ID_CAN_MOVE);
			sprite.stopAniWhenFinish = false;
			// Can-move plays with loop count 0 and keeps running when it finishes. Can't-move
			// plays 3 loops and stops at the end.
			play(0);
		}
		else
		{
			sprite.setCurrentAnimationIndex(ANI_ID_CAN_NOT_MOVE);
			sprite.stopAniWhenFinish = true;
			play(3);
		}
		
	}
	
	public void render(a.a.j.j canvas)
	{
		if (isPlaying && sprite != null)
			sprite.draw(canvas);
	}

	public void setMapPoint(float x, float y)
	{
		if (mapPoint != null)
			mapPoint.set(x, y);
	}
	
	public void stop()
	{
		isPlaying = false;
		if(sprite != null)
		{
			sprite.stop();
		}
	}
	
	public void update()
	{
		if(isPlaying && sprite != null)
		{
			if(sprite.isStop())
			{
				isPlaying = false;
			}
			else
			{
				Map map = World.instance().map;
				if (map != null) 
				{
					f camera = map.getMapCamera();
					if (camera != null)
					{
						PointF point = camera.b(mapPoint);
						// The sprite is scaled by the reciprocal of camera.e; for example, 2 gives
						// 0.5.
						float scale = 1.0f / camera.e;
						sprite.setScale(scale, scale);
						sprite.setPosition((int)point.x, (int)point.y);
						sprite.update();
					}
				}
			}
		}
	}
}
