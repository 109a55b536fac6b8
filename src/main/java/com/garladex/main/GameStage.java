/*
 * Abstract base for game stages. On construction it shows or hides the speaker broadcast views. In
 * update() it first runs handleNetworkAction, and only when that returns 0 does it refresh the
 * speaker manager and fall through to the superclass update. A nonzero stage ID from a control
 * handler or a disconnect therefore replaces the superclass result. Subclasses can call helpers
 * for team and PK replies, item use, and a once-per-second time sync. Static checks read the
 * current stage from `d.b().e()`.
 */
package com.garladex.main;

import a.a.d.a_2;
import a.a.d.d;
import a.a.d.g;

import com.garladex.common.GameCommon;
import com.garladex.control.ControlHandlerFactory;
import com.garladex.data.SpeakerMgr;
import com.garladex.network.MsgSender;
import com.garladex.network.Network;
import com.garladex.stage.NewBattleStage;
import com.garladex.stage.WorldStage;
import com.garladex.util.GameViewHelper;
import com.garladex.view.world.ui.SpeakerMainView;
import com.garladex.world.World;

import empire.common.data.al;
import empire.common.f.ay;
import empire.common.f.c;

import java.util.List;

abstract public class GameStage extends g {
	/**
	 * IDs below IN_GAME_STAGE_END (100) are treated as in-game stages by isInGameStage.
	 */
	public static final int STAGE_PLAYER_INFO = 1;
	public static final int STAGE_WORLD = 2;
	public static final int STAGE_BATTLE = 3;
	public static final int STAGE_CHAT = 4;
	public static final int STAGE_PET = 5;
	public static final int STAGE_PET_COMPOSE_ANI = 6;
	public static final int STAGE_FORGE = 7;
	public static final int STAGE_TRADE = 8;
	public static final int STAGE_SHOP = 9;
	public static final int STAGE_NPC_SHOP = 10;
	public static final int STAGE_WORLD_MAP = 11;
	public static final int STAGE_LADDER = 12;
	public static final int STAGE_BATTLE_RECORD = 13;

	/**
	 * From 101 upward are login-flow stages. For these, isInGameStage returns false; for example,
	 * STAGE_TITLE (113) gives `113 < 100` as false.
	 */
	public static final int STAGE_TITLE_OLD = 101;   //旧版标题页
	public static final int STAGE_LOGIN = 102;   //登陆控制界面
	public static final int STAGE_CHECK_SD = 103; //检查SD卡
	public static final int STAGE_CHECK_CLIENT_VER = 111; //界面 检查客户端版本更新
	public static final int STAGE_RES_UPDATE = 112; //界面 资源更新
	public static final int STAGE_TITLE = 113;  //标题页
	public static final int STAGE_CREATE_PLAYER = 114;  //创建角色
	public static final int STAGE_SELECT_PLAYER = 115;  //选择角色
	
	public static final int STAGE_BATTLE_LOCAL_ANI_TEST = 116;   //动画原型
	
	public static final int IN_GAME_STAGE_END = 100; //游戏内阶段, 游戏内没有登陆阶段
	
	/**
	 * The speaker views are shown and refreshed only for STAGE_WORLD, and only after
	 * `GameCommon.isSpeakerMgrInited` is set. Building any other stage hides them, so switching
	 * away from the world screen removes the broadcasts.
	 */
	public GameStage(int id){
		super(id);
		
		SpeakerMainView speaker = SpeakerMgr.instance().getSpeakerMainView();

		if (this.isInSpeakerStage() && GameCommon.isSpeakerMgrInited){
			GameViewHelper.showAllSpeakerView(speaker);
			SpeakerMgr.instance().update(d.b().d());
		}
		else{
			GameViewHelper.hideAllSpeakerView(speaker);
		}
	}
	
	/**
	 * 在游戏内阶段  
	 */
	public boolean isInGameStage(){
		return this.stageID < IN_GAME_STAGE_END;
	}
	
	/**
	 * 在广播阶段  
	 */
	public boolean isInSpeakerStage(){
		return this.stageID == GameStage.STAGE_WORLD;
	}
	
	/**
	 * This returns false when there is no current stage, instead of throwing.
	 */
	public static boolean isInStage(int id){
		g currentStage = d.b().e();
		return currentStage != null && currentStage.stageID == id;
	}
	
	public static boolean isInBattleStage(){
		g currentStage = d.b().e();
		return currentStage != null && currentStage instanceof NewBattleStage; 
	}
	
	public static boolean isInWorldStage(){
		g currentStage = d.b().e();
		return currentStage != null && currentStage instanceof WorldStage; 
	}

	/**
	 * 控制执行
	 */
	@SuppressWarnings("unchecked")
	private int handleNetworkAction(a_2 action){
		// A return of 0 means no stage change. update() relies on this to decide whether to run
		// its normal handling.
		int nextStage = 0;
		if (action == null){
			return nextStage;
		}
		if (action.actionID == GameAction.ACTION_NETWORK_CONTROL) {
			GameAction ga = (GameAction) action;
			List<empire.common.b.a_2> controls = ga.cList;
			// Each control is handled in list order, and the factory may return null for a control
			// it does not know. Such a control is skipped silently.
			for (empire.common.b.a_2 control : controls) {
				empire.common.c.a_2 c_handler = ControlHandlerFactory.create(control);
				if (c_handler != null) {
					int nextStage_tmp = c_handler.execute();
					// The last nonzero result wins. For example, handlers returning 5, 0 and 7
					// leave `nextStage` at 7.
					nextStage = nextStage_tmp == 0 ? nextStage : nextStage_tmp;

					// Only handlers that report a response control stop the loading bar, so a
					// request remains in its loading state until its reply arrives.
					if (c_handler.isResponseControl()) {
						//停止等待视图
						GameViewHelper.stopLoadingBar();
					}
				}
			}
		} 
		else if (action.actionID == GameAction.ACTION_DISCONNECT){
			//断开连接, 转到标题页
			World.instance().logout();
			// This returns STAGE_TITLE directly, bypassing the speaker refresh and the superclass
			// update for this action.
			return GameStage.STAGE_TITLE;
		}
		return nextStage;
	}
	
	/**
	 * 游戏内处理请求数据动作
	 */
	protected void handleReqDataAction(a_2 action){
		if (action == null){
			return;
		}

		switch (action.actionID) {
		case GameAction.ACTION_ACCEPT_INVITE_TEAM: {
			// Each case forwards `int0` unchanged to the matching MsgSender reply. Codes not
			// listed here are ignored.
			MsgSender.sendAcceptReqInvite(action.int0);
		}
			break;
		case GameAction.ACTION_ACCEPT_APPLY_TEAM: {
			MsgSender.sendAcceptReqJoin(action.int0);
		}
			break;

		case GameAction.ACTION_ACCEPT_PK: {
			MsgSender.sendAcceptPK(action.int0);
		}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 使用道具消息
	 */
	protected void handleUseItemAction(a_2 action) {
		// The message goes out only when `object0` is an `al`. With any other object, or null,
		// nothing is sent and no loading view starts. The item's `a` and `b_3` fields and the
		// `int0` type are packed by `c.a`.
		int type = action.int0;
		if (action.object0 != null && action.object0 instanceof al) {
			al item = (al) action.object0;
			Network.send(c.a(item.a, item.b_3, type));
			GameViewHelper.startLoading();
		}
	}
	
	public static final float SYNC_INTERVAL = 1.0f;
	float syncTime = 0;
	/**
	 * 定时向服务器同步时间
	 */
	public void sync(float deltaT){
		// The time accumulates across frames, and a send needs strictly more than SYNC_INTERVAL.
		// With frame times 0.4, 0.4 and 0.4, the total reaches 1.2 on the third frame and triggers
		// a send.
		syncTime += deltaT;
		if (syncTime <= SYNC_INTERVAL)
			return;

		if (Network.connector == null) {
			return;
		}
		
		// The timer resets only after a successful send. While `connector.a()` is false, every
		// later frame retries. Resetting to 0 drops the overshoot, so in the example above the
		// extra 0.2 is lost.
		if (Network.connector.a()){
			syncTime = 0f;
			Network.send(new ay(World.ts));
		}
	}

	/**
	 * 外面传进来的动作消息
	 */
	@Override
	public int update(a_2 action) {
		// Network control and disconnect actions are resolved first. A nonzero result is returned
		// without the superclass ever seeing the action.
		int key_back = handleNetworkAction(action);
		if (key_back == 0){
			//广播更新 
			if(isInSpeakerStage() && GameCommon.isSpeakerMgrInited){
				SpeakerMgr.instance().update(d.b().d());
			}
			
			key_back = super.update(action);
		}
		
		return key_back;
	}
}
