/*
 * Ladder screen stage. init plays map music, and ladder actions become MsgSender requests for the
 * top ranks, the battle record, a challenge, and buying more challenge time.
 * ACTION_SET_DEFAULT_CHALLENGE_LADDER sends nothing and only updates the default view with code
 * 104. Only ACTION_BACK returns 2.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;

import com.garladex.audio.GameMusic;
import com.garladex.data.LadderMgr;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.util.GameViewHelper;
import com.garladex.view.ladder.LadderView;

public class LadderStage extends GameStage {
	/**
	 * A shared static flag; this class only gives it its initial value of false.
	 */
	public static boolean isReplay = false;
	
    public LadderStage(){
        super(12);
    }
	@Override
	public void init() {
		GameMusic.instance().playMapMusic();
	}

	@Override
	public void clean() {
	}

	@Override
	public void initDefaultView() {
		this.view = new LadderView(d.i_2);
	}

	@Override
	public int handleAction(a_2 action) {
		int ret = 0;
        if (action != null) {
            switch (action.actionID) {
            case GameAction.ACTION_BACK:
                ret = 2;
                break;
            case GameAction.ACTION_BROWSE_TOP_LADDER:
            	this.actionBrowseTopLadder();
            	
            	break;
            case GameAction.ACTION_BROWSE_RECORD:
            	this.actionBrowseRecord();
            	break;
            case GameAction.ACTION_CHALLENGE_LADDER:
            	this.actionChallengeLadder(action);
            	break;
            case GameAction.ACTION_RESET_CHALLENGE_TIME:
            	this.actionResetChallengeTime();
            	break;
            case GameAction.ACTION_SET_DEFAULT_CHALLENGE_LADDER:
            	this.updateDefaultView(104, null);
            	break;
            }
        }
        return ret;
	}
	
    private void actionResetChallengeTime() {
        // Buying challenge time needs no arguments from the action.
        boolean startLoading = MsgSender.sendLadderBuyTime();
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionChallengeLadder(a_2 action) {
        // The challenge takes its rank and skill lists from LadderMgr rather than from the action,
        // so they must be stored there before this action is raised.
        boolean startLoading = MsgSender.sendLadderPK(LadderMgr.instance().getChallageRank(),
        		LadderMgr.instance().getMeSkillList(), LadderMgr.instance().getPetSkillList());
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionBrowseRecord() {
        boolean startLoading = MsgSender.sendLadderBattleAniRecord();
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionBrowseTopLadder() {
        // Loading starts only if the rank request is sent.
        boolean startLoading = MsgSender.sendLadderBrowsrRank();
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    
    }
	
	@Override
	public int stageLogic() {
        float deltaTime = d.b().d();
        this.sync(deltaTime);
        return 0;
	}

}
