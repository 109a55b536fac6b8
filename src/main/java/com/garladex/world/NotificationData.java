/*
 * Times a notification bubble that either alternates between shown and hidden or goes away.
 * timeCounter counts down from displayTime while visible and from hiddenTime while hidden. Each
 * update subtracts dt; when the counter reaches zero it either asks for removal (hiddenTime -1) or
 * flips visibility and reports a redraw. A displayTime of 0 freezes it: update always returns
 * NO_NEED_UPDATE and disappear does nothing.
 */
package com.garladex.world;

import com.garladex.view.world.util.NotificationMgr.NotificationType;

/**
 * 气泡通知数据类
 */
public class NotificationData {
	/** 不需要重新绘制 */
	public static final int NO_NEED_UPDATE = 0;
	/** 需要重新绘制 */
	public static final int NEED_UPDATE = 1;
	/** 需要移除 */
	public static final int REMOVE = 2;

	/** 显示资源ID1 */
	private int resID1;
	/** 显示资源ID2，无则为-1 */
	private int resID2;
	/** 是否可见 */
	private boolean isVisible;
	/** 显示时间 */
	private float displayTime;
	/** 隐藏时间，如果为-1则表示不重复 */
	private float hiddenTime;
	/** 计时器 */
	private float timeCounter;
	/** 气泡类型 */
	private NotificationType type;
	/** 点击响应事件ID */
	private int clickID;

	public NotificationData(NotificationType type, int resID1, int resID2, int clickID,
			float displayTime, float hiddenTime) {
		super();
		this.type = type;
		this.resID1 = resID1;
		this.resID2 = resID2;
		this.clickID = clickID;
		this.displayTime = displayTime;
		this.hiddenTime = hiddenTime;
		this.isVisible = true;
		this.timeCounter = this.displayTime;
	}

	public void disappear() {
		if (displayTime == 0.0f) {
			return;
		}
		if (isVisible == true) {
			// Zeroing the counter makes the next update with positive dt end the visible phase.
			timeCounter = 0;
		}
	}

	public int getClickID() {
		return clickID;
	}

	public int[] getResIDList() {
		return new int[] { resID1, resID2 };
	}

	public NotificationType getType() {
		return type;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void reset() {
		isVisible = true;
		timeCounter = displayTime;
	}

	public void setVisibleStatus(boolean isVisible) {
		this.isVisible = isVisible;
		if (this.isVisible) {
			timeCounter = displayTime;
		} else {
			timeCounter = hiddenTime;
		}
	}

	/**
	 * 切换状态
	 */
	public void switchVisibleStatus() {
		isVisible = !isVisible;
		setVisibleStatus(isVisible);
	}

	/**
	 * 更新状态，返回 NO_NEED_UPDATE、NEED_UPDATE 或 REMOVE
	 */
	public int update(float dt) {
		if (displayTime == 0.0f) {
			return NO_NEED_UPDATE;
		}
		// E.g. displayTime 3, hiddenTime 2, dt 1: the third update reaches 0, hides the bubble and
		// sets the counter to 2. Any overshoot below 0 is dropped, not carried into the next
		// phase.
		timeCounter -= dt;
		if (timeCounter > 0) {
			return NO_NEED_UPDATE;
		} else {
			if (hiddenTime == -1) {
				return REMOVE;
			} else {
				switchVisibleStatus();
				return NEED_UPDATE;
			}
		}
	}
}
