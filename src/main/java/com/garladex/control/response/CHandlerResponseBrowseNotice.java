/*
 * For code 45, checks World's NOTICE notification and passes c to stage view 41 through
 * CHandlerUtil. It never branches on b, so it takes this path whatever b holds, and it always
 * returns 0.
 */
package com.garladex.control.response;

import a.a.o.o;

import com.garladex.control.CHandlerUtil;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.world.World;

import empire.common.b.b.i;
import empire.common.c.a_2;

public class CHandlerResponseBrowseNotice extends a_2 {

	public CHandlerResponseBrowseNotice(empire.common.b.a_2 response) {
		super(response);
	}

	@Override
	public int execute() {
		if(control == null) return 0;
		if(control instanceof i) {
			i c = (i)control;
			String text = "CHandlerResponseBrowseNotice, rt=" + c.c;
			o.a();
			
			World.instance().checkNotificationByType(NotificationType.NOTICE);
			CHandlerUtil.updateStageView(41, c.c);
		}
		
		return 0;
	}

}
