/*
 * Runs one floating reward label: an icon followed by a number for experience or money, or a line
 * of text for an item. startAni enters a ready step that waits delay seconds. A one-second play
 * step then fades the label in, shifts it, holds it and fades it out. After that the end step runs
 * clean and update returns RESULT_DONE. Until startAni is called, step stays -1, so update and
 * render do nothing. render draws at the player's position taken from World unless a position is
 * passed in.
 */
package com.garladex.world;

import a.a.i.t;
import a.a.j.b;
import a.a.j.e;
import a.a.j.f;
import a.a.j.g;
import a.a.j.j;
import a.a.o.o;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

public class RewardAni
{
	private static final String PNG_MONEY2 = "icon_money2.png";
	private static final String PNG_MONEY3 = "icon_money3.png";
	
	private static final String PNG_PLAYER_EXP = "exp.png";
	private static final String PNG_PET_EXP = "petexp.png";
	private static final String PNG_MONEY3_NUM = "copper_num.png";
	private static final String PNG_PLAYER_NUM = "exp_num.png";
	private static final String PNG_PET_NUM = "petexp_num.png";
	
	
	private static final float STEP2_DELTA = 20f; 
	private static final float STEP4_DELTA = 20f; 
	
	private static final float FRAME_TIME = 1f/15f; 
	
	/**
	 * Frame counts of the four phases at 15 frames per second. They sum to 15 frames, matching
	 * ANI_TOTAL_TIME of 1 second. The phases start at 0, 0.2, about 0.467 and 0.6 seconds.
	 */
	private static final int[] ANI_STEP_FRAME = {3,4,2,6};
	
	private static final float ANI_STEP1_START_TIME = 0;
	private static final float ANI_STEP2_START_TIME = ANI_STEP_FRAME[0]*FRAME_TIME;
	private static final float ANI_STEP3_START_TIME = ANI_STEP2_START_TIME + ANI_STEP_FRAME[1]*FRAME_TIME;
	private static final float ANI_STEP4_START_TIME = ANI_STEP3_START_TIME + ANI_STEP_FRAME[2]*FRAME_TIME;
	private static final float ANI_TOTAL_TIME = 1;
	
	/**
	 * These are rates per second. Alpha rises at 5 and falls at 2.5. offsetY drops at 75 and then
	 * at 50, so each moving phase shifts it by 20 over its span.
	 */
	private static final float STEP1_ALPHA_DELTA = 1/(ANI_STEP_FRAME[0]*FRAME_TIME);
	private static final float STEP2_Y_VELOCITY = STEP2_DELTA/(ANI_STEP_FRAME[1]*FRAME_TIME);
	private static final float STEP4_ALPHA_DELTA = 1/(ANI_STEP_FRAME[3]*FRAME_TIME);
	private static final float STEP4_Y_VELOCITY = STEP4_DELTA/(ANI_STEP_FRAME[3]*FRAME_TIME);
	
	private static final int totalFrame = 15;
	
	public static final byte RESULT_NOT_FINISH = 0;
	public static final byte RESULT_DONE = 1;
	
	private int count;
	private g num;
	private e icon1;
	private b nameBT;
	private int len;
	private float delay;
	
	//////////////////////////////////////////////////////
	private int step = -1;
	private static final byte STEP_READY = 1;
	private static final byte STEP_PLAY = 2;
	private static final byte STEP_END = 3;
	
	public static enum AniType
	{
		PLAYEREXP,PETEXP,MONEY3,MONEY2,ITEM,
	}
	
	private AniType type;
	
	private float timeCounter = 0;
	private float alpha;
	
	private boolean isPause = false;
	private float offsetY = 0;
	
	public RewardAni(AniType type,int count, String name,float delay)
	{
		// 显示的是MONEY2或MONEY3或经验图标加数字，物品则显示名称和数量
		this.type = type;
		this.delay = delay;
		this.count = count;
		switch(type)
		{
		case PLAYEREXP:
			f.a();
			icon1 = f.c(PNG_PLAYER_EXP);
			num = new g(PNG_PLAYER_NUM, 11);
			// len is icon1.d() plus num.a_3 for each digit. renderOther shifts left by half of len
			// times zoomRate to centre the pair. Items use len 0, so they get no shift.
			len = icon1.d() + num.a_3*getCountLen(count);
			break;
		case PETEXP:
			f.a();
			icon1 = f.c(PNG_PET_EXP);
			num = new g(PNG_PET_NUM,11);
			len = icon1.d() + num.a_3*getCountLen(count);
			break;
		case MONEY3:
			f.a();
			icon1 = f.c(PNG_MONEY3);
			num = new g(PNG_MONEY3_NUM,10);
			len = icon1.d() + num.a_3*getCountLen(count);
			break;
		case MONEY2:
			f.a();
			icon1 = f.c(PNG_MONEY2);
			num = new g(PNG_MONEY3_NUM,10);
			len = icon1.d() + num.a_3*getCountLen(count);
			break;
		case ITEM:
			nameBT = b.a(name+" X "+count, 18, Color.BLACK, Color.WHITE, 3);
			len = 0;
			break;
		}
		
		if(icon1 != null)
			icon1.b(12);
		
	}
	
	private void changeStep(int toStep)
	{
		step = toStep;
		
		switch (step)
		{
		case STEP_READY:
			timeCounter = 0;
			break;
		case STEP_PLAY:
			initStepPlay();
			break;
		case STEP_END:
			timeCounter = 0;
			clean();
			break;
		}
	}
	/**
	 * 获取rewardani的位置。。。
	 * @return
	 */
	private float[] getDrawParam()
	{
		World world = World.instance();
		float zoomRate = 1.0f/world.getMapCameraZ();
		PointF point = world.getMyPlayerMapPoint();
		return new float[]{point.x, point.y, zoomRate};
	}
	
	/**
	 * 资源销毁
	 */
	public void clean()
	{
		if(null!=nameBT)
			nameBT.a();
		nameBT = null;
		
		
	}
	/**
	 * 数字位数
	 * @return
	 */
	public int getCountLen(int count)
	{
		// Counts decimal digits by repeated division: 345 gives 3, and 0 gives 0.
		int len = 0;
		int temp = count;
		while (temp != 0)
		{
			temp = temp /10;
			len++;
		}
		return len;
	}
	
	public void initStepPlay()
	{
		timeCounter = 0f;
		alpha = 0f;
	}
	
	/**
	 * 根据地图位置和摄像机位置绘制
	 * @param canvas
	 */
	public void render(j canvas)
	{		
		float param[] = getDrawParam();
		render(canvas, (int)param[0], (int)param[1], param[2]);
	}
	
	/**
	 *  根据给出的位置绘制
	 * @param canvas
	 * @param screenX
	 * @param screenY
	 * @param zoomRate
	 */
	public void render(j canvas, int screenX, int screenY, float zoomRate)
	{
		switch(step)
		{
		case STEP_READY:
			break;
		case STEP_PLAY:
			switch (type)
			{
			case MONEY2:	
			case MONEY3:
			case PETEXP:
			case PLAYEREXP:
				renderOther(canvas,screenX,screenY, zoomRate);
				break;
			case  ITEM:
				renderItem(canvas, screenX, screenY, zoomRate);
				break;
			}
			break;
		case STEP_END:
			break;
		}
	}
	public void renderItem(j canvas, int screenX, int screenY,float zoomRate)
	{
		if(null != nameBT)
		{
			// Source-alpha blending lets the fade reach the text. The colour is set back to opaque
			// white afterwards so that later draws are not faded.
			canvas.d_3.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			canvas.d_3.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			canvas.a(nameBT, (int)((screenX-len*zoomRate/2))
					, (int) (screenY + (offsetY-96)*zoomRate), 
								zoomRate, zoomRate, Paint.Align.CENTER);
			canvas.d_3.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			t.c(canvas.d_3);
		}
	}
	public void renderOther(j canvas, int screenX, int screenY,float zoomRate)
	{
		if(icon1 == null || num == null)
			return;
		// Both parts share alpha. The number starts icon1.d()*zoomRate to the right of the icon's
		// x. The y is moved by (offsetY-128)*zoomRate, so offset changes shift the whole label.
		screenX -=  (len*zoomRate/2);
		screenY += (offsetY-128)*zoomRate;
		canvas.b(icon1, screenX, screenY, zoomRate, alpha);
		num.a(canvas,
				count, 					
				(int)(screenX+icon1.d()*zoomRate), 
				screenY, 
				3,
				zoomRate,
				zoomRate, alpha);
	}
	
	public void setOffsetY(float y)
	{
		offsetY = y;
	}
	/**
	 * 设置动画暂停
	 * @param isPause
	 */
	public void setPause(boolean isPause)
	{
		this.isPause = isPause;
	}
	/**
	 * 开始播放动画
	 */
	public void startAni()
	{
		changeStep(STEP_READY);
	}
	
	public int update(float timeDelta)
	{
		// While paused no time is added, so the delay and the phases resume where they stopped.
		if(isPause)
			return RESULT_NOT_FINISH;
		int result = RESULT_NOT_FINISH;
		
		switch (step)
		{
		case STEP_READY:
			updateStepReady(timeDelta);
			break;
		case STEP_PLAY:
			updateStepPlay(timeDelta);
			break;
		case STEP_END:
			result = RESULT_DONE;
			break;
		}
		return result;
	}
	
	public void updateStepPlay(float timeDelta)
	{
		// Each frame's whole timeDelta goes to the phase that timeCounter falls in after the delta
		// is added. In phase 1, alpha equals 5 times timeCounter, so it stays below 1 until phase
		// 2 pins it at 1.
		timeCounter +=timeDelta;
		if(timeCounter>=ANI_STEP1_START_TIME &&timeCounter<ANI_STEP2_START_TIME)
		{
			alpha += STEP1_ALPHA_DELTA*timeDelta;
		}
		else if(timeCounter>=ANI_STEP2_START_TIME&&timeCounter<ANI_STEP3_START_TIME)
		{
			alpha = 1.0f;
			offsetY -= STEP2_Y_VELOCITY*timeDelta;
		}
		else if(timeCounter>=ANI_STEP3_START_TIME&&timeCounter<ANI_STEP4_START_TIME)
		{
			
		}
		else if(timeCounter>=ANI_STEP4_START_TIME&&timeCounter<ANI_TOTAL_TIME)
		{
			alpha -= STEP4_ALPHA_DELTA*timeDelta;
			offsetY -= STEP4_Y_VELOCITY*timeDelta;
		}
		else if(timeCounter>=ANI_TOTAL_TIME)
		{
			// Reaching 1 second forces alpha to 0 and moves to STEP_END, which runs clean.
			alpha = 0;
			changeStep(STEP_END);
		}
		
	}
	
	public void updateStepReady(float timeDelta)
	{
		String str = "rewardani "+this+" timeCounter ="+timeCounter
		+"  timeDelta="+timeDelta + "  delay=" + delay;
		o.a();
		// Here timeCounter measures the delay. STEP_PLAY resets it to 0, so play timing starts
		// from the end of the delay.
		timeCounter += timeDelta;
		if( timeCounter < delay)
		{
			return;
		}
		else
		{
			changeStep(STEP_PLAY);
		}
	}
}
