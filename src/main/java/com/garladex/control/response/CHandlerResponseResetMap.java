/*
 * Handles a reset-map reply. When the control is an at whose c.b is negative, it plays sound 15
 * and shows c.c as a toast. For every at it then resets and reports the world's model queues.
 */
package com.garladex.control.response;

import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.data.ModelQueueMgr;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.b.b.at;
import empire.common.c.a_2;

//重置地图
public class CHandlerResponseResetMap extends a_2 {

	public CHandlerResponseResetMap(empire.common.b.a_2 control) {
		super(control);
	}

	@Override
	public int execute() {
		if (control == null || !(control instanceof at))
			return 0;
		at c = (at) control;
		String log = "CHandlerResponseResetMap, c.rtCode=" + c.b + " rtText="+c.c;
		o.a();
		if (c.b < 0 ) {  //重置地图失败，弹出提示
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
		}
		// This runs even when c.b is negative, so the queues are reset after a failed reply too.
		World.instance().resetAllModelQueue();
		ModelQueueMgr.instance().infoAllModelQueue();
		o.a();
		return 0;
	}
}
