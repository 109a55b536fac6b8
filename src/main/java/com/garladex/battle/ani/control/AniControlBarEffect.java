/*
 * Animates an HP or MP bar for one fighter whose value moves by valueChange, through timed steps
 * driven by update(). start() enters STEP_START, which centres the bar on the actor's render point
 * and computes the per-second rate. After 0.2 s STEP_PLAY animates the change amount, after 0.4 s
 * STEP_SHOW holds the final value, and after 0.2 s STEP_FINISH fades for 0.3 s before update()
 * returns IS_FINISH. changeStep() resets timeCounter, so every time limit is measured from
 * entering its step. render() passes now, maxValue and change with the type's colors to drawer.a
 * on every frame.
 */
package com.garladex.battle.ani.control;

import a.a.j.j;
import a.a.o.o;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.battle.ani.BattleLayout;

/**
 *	
 *	HP/MP改變效果時的數據顯示
 *	0.2秒顯示
 *	0.4秒固定速度改變
 *	0.2秒不顯示改變只秀最後結果
 *	0.3秒淡出消失
 *
 */
public class AniControlBarEffect extends AniControl {
	
	/**
	 * Any type other than TYPE_HP gets the MP colors in render().
	 */
	public static final byte TYPE_HP = 0;
	public static final byte TYPE_MP = 1;
	
	public static final int STEP_START = 1;
	public static final int STEP_PLAY = 2;
	public static final int STEP_SHOW = 3;
	
	// 時間
	public static final float TIME_SHOW		= 0.2f;
	public static final float TIME_START		= 0.2f;
	public static final float TIME_PLAY		= 0.4f;
	/**
	 * With ALPHA_CHANGE at 3.3333333 per second, 0.3 s of fading takes alpha from 1 to about 0,
	 * which is when update() reports IS_FINISH.
	 */
	public static final float TIME_END			= 0.3f;
	
	/**
	 * 每秒透明度減少量
	 */
	public static final float ALPHA_CHANGE = 3.3333333f;
	/**
	 * Bar 大小
	 */
	public static final float BAR_WIDTH	= 50f;
	public static final float BAR_HEIGHT	= 8f;
	
	/**
	 * Bar 位置
	 */
	private float barPosX;
	private float barPosY;
	
	private int type = TYPE_HP;
	
	/**
	 * Bar 資料
	 */
	private int curValue;
	private int maxValue;
	private int valueChange;
	/**
	 * Value units per second, set in STEP_START as valueChange / TIME_PLAY; e.g. -40 over 0.4 s
	 * gives -100.
	 */
	private float vX;
	/**
	 * The rounded change amount passed to the renderer; changeValue holds the same amount without
	 * rounding.
	 */
	private int change;
	private float changeValue;
	/**
	 * The value passed to the renderer as the bar's current value. It starts at curValue and
	 * becomes the clamped result in STEP_PLAY for a loss or in STEP_SHOW for a gain.
	 */
	private int now;
	
	/**
	 * 透明度
	 */
	private float alpha;
	
	public static final int HP_BAR_COLOR_BORDER = 0xFF0C0B07;
	public static final int HP_BAR_COLOR_EMPTY = 0xFFA10E06;
	public static final int HP_BAR_COLOR_VALUE = 0xFFFCFA26;
	public static final int HP_BAR_COLOR_CHANGE = 0xFFF13614;
	
	public static final int MP_BAR_COLOR_BORDER = 0xFF0C0B07;
	public static final int MP_BAR_COLOR_EMPTY = 0xFF4A2DB6;
	public static final int MP_BAR_COLOR_VALUE = 0xFF9EFEFF;
	public static final int MP_BAR_COLOR_CHANGE = 0xFF1E67DE;
	
	public AniControlBarEffect(Battle battle) {
		super(battle, AniControl.AniControlType.BAR_EFF);
	}
	
	public AniControlBarEffect(Battle battle, int curValue, int maxValue, int valueChange, byte actorPos, byte type) {
		super(battle, AniControl.AniControlType.BAR_EFF);
		this.actorPos = actorPos;
		int ret = setActorData();
		// On failure the control goes straight to the fade step with no value data, so update()
		// ends it after TIME_END.
		if(ret < 0) {
			String msg = "AniControlBarEffect, setActorData wrong, ret=" + ret;
			o.b();
			changeStep(STEP_FINISH);
		} else {
			this.curValue = curValue;
			this.maxValue = maxValue;
			this.valueChange = valueChange;
			this.type = type;
		}
	}

	@Override
	public void changeStep(int newStep) {
		step = newStep;
		timeCounter = 0;
		
		switch(step) {
		case STEP_FINISH:
			alpha = 1;
			break;
		
		case STEP_START:
			Point p = BattleLayout.instance().getRenderPosition(actorPos);
			// Centres the BAR_WIDTH-wide bar on the actor's x; e.g. x 200 gives a left edge at
			// 175.
			barPosX = p.x - BAR_WIDTH/2;
			barPosY = p.y;
			this.now = this.curValue;
			// vX is computed here, so values given to setData() need a later start() before they
			// affect the rate.
			vX = valueChange/TIME_PLAY;
			break;
		
		case STEP_PLAY:
			// A loss shows the final value at once and shrinks change from -valueChange toward 0,
			// while a gain keeps the old value and grows change from 0. With valueChange 0,
			// neither branch runs and change keeps its previous value.
			if(valueChange < 0) {
				setNowValue();
				change = -valueChange;
			} else if(valueChange > 0) {	
				change = 0;
			}
			changeValue = change;
			break;
		
		case STEP_SHOW:
			if(valueChange > 0) {
				setNowValue();
			}
			change = 0;
			break;
		}
	}
	
	private void setNowValue() {
		now = curValue + valueChange;
		// Clamps to the range 0..maxValue; with max 100, 90 + 30 gives 100 and 10 - 30 gives 0.
		if(now >= maxValue) {
			now = maxValue;
		} else if(now < 0) {
			now = 0;
		}
	}
	
	private void updateChangeValue(float time) {
		// The float total keeps each frame's fraction; only the shown value is truncated to int:
		// 40 + (-100 × 0.016) = 38.4 shows 38.
		changeValue += vX*time;
		change = (int) changeValue;
		// Stops the rounded amount from crossing its target, so a loss never goes under 0 and a
		// gain never passes valueChange.
		if(valueChange < 0 && change < 0) {
			change = 0;
		} else if(valueChange > 0 && change > valueChange){
			change = valueChange;
		}
	}

	@Override
	public void render(j drawer) {
		// alpha reaches drawer.b only during the fade step, and drawer.b gets 1f again once the
		// bar is drawn.
		if(step == STEP_FINISH) {
			drawer.b(alpha);
		}
		
		if(type == TYPE_HP) {
			drawer.a(now, maxValue, change, barPosX, barPosY, BAR_WIDTH, BAR_HEIGHT, HP_BAR_COLOR_VALUE, HP_BAR_COLOR_EMPTY, HP_BAR_COLOR_CHANGE);
		} else{
			drawer.a(now, maxValue, change, barPosX, barPosY, BAR_WIDTH, BAR_HEIGHT, MP_BAR_COLOR_VALUE, MP_BAR_COLOR_EMPTY, MP_BAR_COLOR_CHANGE);
		}
		
		drawer.b(1f);
	}
	
	@Override
	public int update(float deltaTime) {
		int ret = AniControl.NONE;
		timeCounter += deltaTime;

		switch(step) {
		case STEP_FINISH:
			alpha -= ALPHA_CHANGE * deltaTime;
			if(alpha < 0) {
				alpha = 0;
			}
			if(timeCounter >= TIME_END) {
				ret = AniControl.IS_FINISH;
			}
			break;
			
		case STEP_START:
			if(timeCounter >= TIME_START) {
				changeStep(STEP_PLAY);
			}
			break;
			
		case STEP_PLAY:
			updateChangeValue(deltaTime);
			if(timeCounter >= TIME_PLAY) {
				// Ends the step with change at exactly valueChange, whatever frame timing left in
				// changeValue.
				change = valueChange;
				changeStep(STEP_SHOW);
			}
			break;
			
		case STEP_SHOW:
			if(timeCounter >= TIME_SHOW) {
				changeStep(STEP_FINISH);
			}
			break;
		}
		return ret;
	}
	
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		
		sb.append(" curValue=").append(curValue);
		sb.append(" maxValue=").append(maxValue);
		sb.append(" valueChange=").append(valueChange);
		
		return sb.toString();
	}
	
	/**
	 * Only stores the values; the position, rate and now are derived when start() enters
	 * STEP_START.
	 */
	public void setData(int type, int curValue, int maxValue, int valueChange) {
		this.type = type;
		this.curValue = curValue;
		this.maxValue = maxValue;
		this.valueChange = valueChange;
	}
	
	/** 開始動畫 */
	public void start() {
		changeStep(STEP_START);
	}
}
