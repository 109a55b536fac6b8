/*
 * Runs the world map screen: a jump action starts the loading indicator and sends a transport
 * request built from int0 and two byte-narrowed values, while back returns stage 2.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;
import a.a.o.o;

import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.util.GameViewHelper;
import com.garladex.view.map.WorldMapView;

public class WorldMapStage extends GameStage {

	public WorldMapStage() {
		super(11);
	}

	@Override
	public void clean() {
	}

	@Override
	public int handleAction(a_2 action) {
		if (action == null) {
			o.a();
			return 0;
		}
		
		int newStageID = 0;
		switch (action.actionID) {
		case GameAction.ACTION_BACK:
			newStageID = 2;
			break;
		case GameAction.ACTION_WORLD_MAP_JUMP:
			// Loading starts before the send, and the send's result is not checked.
			GameViewHelper.startLoading();
			MsgSender.sendJumpTransport(action.int0,
					(byte) action.int1, (byte) action.int2);
			break;
		}

		return newStageID;
	}

	@Override
	public void init() {
	}
	
	@Override
	public void initDefaultView() {
		view = new WorldMapView(d.i_2);
	}

	@Override
	public int stageLogic() {
		sync(d.b().d());
		return 0;
	}

}
