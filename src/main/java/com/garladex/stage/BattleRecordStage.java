/*
 * Runs the battle record screen. init starts battle music, the default view is a BattleRecordView,
 * and the ladder action asks the server for ladder info. On clean, any pending ladder battle
 * reward is shown once as a toast and then cleared from LadderMgr.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;

import com.garladex.audio.GameMusic;
import com.garladex.data.LadderMgr;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.text.LadderText;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.ladder.BattleRecordView;

public class BattleRecordStage extends GameStage {
	
    public BattleRecordStage(){
        super(13);
    }
	@Override
	public void init() {
		GameMusic.instance().playBattleMusic();
		d.b().g();
	}

	@Override
	public void clean() {
		this.actionRewardView();
	}

	@Override
	public void initDefaultView() {
		this.view = new BattleRecordView(d.i_2);
	}

	@Override
	public int handleAction(a_2 action) {
        if (action != null) {
            switch (action.actionID) {
            case GameAction.ACTION_LADDER:
                this.actionToLadder();
            	break;
            default:
                break;
            }
        }
        return 0;
	}

	@Override
	public int stageLogic() {
        float deltaTime = d.b().d();
        this.sync(deltaTime);
        return 0;
	}

    private void actionToLadder() {
        // The loading indicator starts only when sendLadderGetInfo reports that the request went
        // out, so a refused send leaves the screen usable.
        boolean startLoading = MsgSender.sendLadderGetInfo();
        if (startLoading) {
        	GameViewHelper.startLoading();
        }
    }
    
    private void actionRewardView() {
    	
    	String rewardStr = LadderText.getLadderRewardText(LadderMgr.instance().getBattleReward());
    	// An empty or null reward text ends clean here and leaves the stored reward in LadderMgr
    	// untouched.
    	if(null == rewardStr || 0 == rewardStr.length())
    		return;
    	AlertHelper.showToast(rewardStr);
    	// Clearing the reward after the toast means a later clean finds nothing and shows no
    	// second toast.
    	LadderMgr.instance().setBattleReward(null);
    	
    }
}
