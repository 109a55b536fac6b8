/*
 * Accepts a sync reply and does nothing with it; execute returns 0 whether or not the control is
 * an ax.
 */
package com.garladex.control.response;

import empire.common.b.b.ax;
import empire.common.c.a_2;

public class CHandlerResponseSync extends a_2 {

	public CHandlerResponseSync(empire.common.b.a_2 control) {
		super(control);
	}

	@Override
	public int execute() {
		if (control == null || !(control instanceof ax))
			return 0;
		// 同步响应在客户端无需处理
		return 0;
	}

}
