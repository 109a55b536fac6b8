/*
 * Runs a battle screen around the Battle held by World. init takes that battle, sets its
 * background and starts battle music, and the view is handed the same battle. A battle plan action
 * is packed into a PlanMsg for the current round and sent. When the view reports the end, the
 * stage plays rewards, shows dungeon messages and returns 2. clean writes the result to
 * World.battleEndState, 1 for a win and 2 otherwise, and releases the battle.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;
import a.a.o.Logger;

import com.garladex.audio.GameMusic;
import com.garladex.battle.Battle;
import com.garladex.battle.Battle.BattleState;
import com.garladex.battle.BattleChatAniMgr;
import com.garladex.battle.CBattlePlan;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.network.Network;
import com.garladex.text.GameText;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.battle.NewBattleView;
import com.garladex.world.RewardAniMgr;
import com.garladex.world.World;

import empire.common.a.c.DefaultPlan;
import empire.common.a.c.PlanBase;
import empire.common.f.PlanMsg;
import empire.common.f.SyncMsg;

public class NewBattleStage extends GameStage {
    public static final int BATTLE_PLAN_TIME = 30;
    public static final int BATTLE_PLAN_TIME_WITH_PET = 60;
    public static final float BATTLE_SYNC_INTERVAL_NEVER = 999f;
    public static final float BATTLE_SYNC_INTERVAL_LONG = 3f;
    public static final float BATTLE_SYNC_INTERVAL_SHORT = 1f;
    private NewBattleView battleView;
    private Battle battle = null;
    /**
     * Threshold that syncBattle compares against battleSyncTime; it starts at the long interval of
     * 3.
     */
    float battleSyncInterval = BATTLE_SYNC_INTERVAL_LONG;
    /**
     * Accumulates the values passed to syncBattle since the last sync was sent.
     */
    float battleSyncTime = 0f;
    private PlanMsg planMsg = null;
    private float timeCounter = 0;
    
    public NewBattleStage() {
        super(3);
    }
    
    @Override
    public void init() {
        // Tutorial mode is left before the battle is set up.
        TutorialMgr.instance().exitTutorialMode();
        
        battle = World.instance().battle;
        // Without a battle, init logs and returns before music and setup. stageLogic then does
        // nothing because it checks battle first.
        if (battle == null) {
            Logger.error();
            return;
        }
        battle.bgRes = World.instance().getBattleBackground();
        
        // 播放音乐
        GameMusic.instance().playBattleMusic();

        battle.infoModelList();
        Logger.trace();
        
        d.b().g();
    }
    
    @Override
    public void clean() {
        // result starts false, so a missing battle is recorded as state 2.
        boolean result = false;
        if (battle != null) {
            // The win check runs before battle.clean and before the field is nulled, while the
            // battle data is still there.
            result = battle.isModelWin(battle.me.getPos());
            battle.clean();
            battle = null;
        }
        BattleChatAniMgr.instance().clean();
        World world = World.instance();
        if (result) {
            world.battleEndState = 1;
        } else {
            world.battleEndState = 2;
        }
    }

    @Override
    public void initDefaultView() {
        // The view receives whatever battle init stored, which is null if init found none.
        battleView = new NewBattleView(d.i_2);
        battleView.setBattle(battle);
        this.view = battleView;
    }
    
    @Override
    public int handleAction(a_2 action) {
        int ret = 0;
        switch (action.actionID) {
        case GameAction.ACTION_CHAT_SEND:
            this.actionChatSend(action);
            break;
        case GameAction.ACTION_BATTLE_PLAN:
            ret = this.actionBattlePlan(action);
            break;
        }
        return ret;
    }
    
    private void actionChatSend(a_2 action) {
        // Battle chat always goes on channel 4 with receiver -1.
        MsgSender.sendChat((byte) 4, -1, action.string0);
    }
    
    private int actionBattlePlan(a_2 action) {
        if (action == null || battle == null) {
            return 0;
        }
        // object0 is cast to CBattlePlan; a null plan is accepted because getPlayerPlan and
        // getPetPlan fall back to a DefaultPlan.
        CBattlePlan planCmd = (CBattlePlan) action.object0;
        planMsg = new PlanMsg(battle.round);
        planMsg.setPlayerPlan(getPlayerPlan(planCmd));
        // 计划包含宠物
        if (battle.hasPlayerPet()) {
            planMsg.setPetPlan(getPetPlan(planCmd));
        }
        // A failed send only shows a debug toast; the view still moves to WAIT below.
        if (!Network.send(planMsg)) {
            GameViewHelper.showDebugToast("Fail to send network");
        }
        changeState(BattleState.WAIT);
        return 0;
    }
    
    
    
    public void changeState(BattleState state) {
        if (battleView != null) {
            battleView.changeState(state);
        }
    }
    
    public PlanBase getPlayerPlan(CBattlePlan planCmd) {
        PlanBase plan;
        if (planCmd != null && planCmd.playerPlan != null ) {
            plan = planCmd.playerPlan;
        } else {
            plan = new DefaultPlan();
        }
        return plan;
    }
    
    public PlanBase getPetPlan(CBattlePlan planCmd) {
        PlanBase plan;
        if (planCmd != null && planCmd.petPlan != null) {
            plan = planCmd.petPlan;
        } else {
            plan = new DefaultPlan();
        }
        return plan;
    }
    
    @Override
    public int stageLogic() {
        int ret = 0;
        if (battle != null) {
            float dt = d.b().d();
            syncLogic(dt);
            // The end is handled only once the view has stopped playing and also reports that it
            // has ended.
            if (!battleView.isPlaying && battleView.isEnd()) {
                ret = handleBattleEnd();
            }
        }
        return ret;
    }
    
    private int handleBattleEnd() {
        if (battle != null && battle.battleReward != null) {
          RewardAniMgr.instance().createBattleRewardAni(battle.battleReward);
        }
        this.handleDungeonEndLogic();
        // Sets no-battle mode on World before returning 2.
        World.instance().isNoBattleMode = true;
        return 2;
    }
    
    public void handleDungeonEndLogic() {
        if (World.instance().isDungeonLevelCompleteInCurMap()) {
            // The toast appears only when a dungeon level in the current map is complete, and one
            // of two texts is chosen by whether all levels there are done.
            String msg = (World.instance().isDungeonAllCompleteInCurMap() ? GameText.getText(2131034584) : GameText.getText(2131034585));
            AlertHelper.showToast(msg);
        }
    }
    
    private void syncLogic(float dt) {
        this.sync(dt);
    }


    public void syncBattle(float dt) {
        battleSyncTime += dt;
        // The check is strictly greater than. With interval 3 and steps of 1, the fourth call
        // reaches 4 and sends.
        if (battleSyncTime <= battleSyncInterval) {
            return;
        }
        // battleSyncTime is reset only when a send is attempted on a connected link, so while
        // disconnected every later call tries again.
        if (Network.connector != null && Network.connector.isConnected()) {
            battleSyncTime = 0;
            Network.send(new SyncMsg(battle.round, battle.ts));
        }
    }
    
    public void clearPlan() {
        if (battleView != null) {
            battleView.clearPlan();
        }
    }
}
