package com.garladex.control.response;

import com.garladex.control.CHandlerUtil;
import com.garladex.network.NetworkInfo;

import empire.common.b.b.GetRegionListResponse;
import empire.common.c.a_2;

public class CHandlerResponseGetRegionList extends a_2 {

	public CHandlerResponseGetRegionList(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * On failure view 3 shows c.c as a popup. On success the region list is stored and view 1
	 * lists it for the player to choose from.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof GetRegionListResponse))
			return 0;
		GetRegionListResponse c = (GetRegionListResponse) control;
		if (c.b < 0) {
			CHandlerUtil.updateStageView(3, c.c);
			return 0;
		}
		NetworkInfo.instance().regionList = c.d;
		CHandlerUtil.updateStageView(1);
		return 0;
	}

}
