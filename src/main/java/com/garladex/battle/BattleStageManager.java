/*
 * Runs a battle's state machine, one step per frame. update(tpf) does nothing when no battle is
 * set. It also does nothing while the animation manager reports unfinished work and the state is
 * ANIM, WIN or LOSE. Otherwise it sends the current state to a handler that returns the next
 * state: NO_CHANGE keeps the state, TO_WORLD makes update return 2, and any other result goes
 * through changeState. Plan states add frame time to a counter and switch to WAIT once it reaches
 * the battle's plan duration. A single lazily created instance holds the battle and the counter,
 * so setBattle must be called before update does any work.
 */
package com.garladex.battle;

import a.a.o.o;

import com.garladex.battle.Battle.BattleState;
import com.garladex.battle.ani.BattleAniManager;
import com.garladex.world.RewardAniMgr;
import com.garladex.world.World;

public class BattleStageManager {
    public static final int                BATTLE_PLAN_TIME           = 30;
    public static final int                BATTLE_PLAN_TIME_WITH_PET  = 60;
    /**
     * Created on the first call to instance() and reused after that.
     */
    protected static BattleStageManager    instance                   = null;

    private Battle                         battle;

    /**
     * Frame time added up since start() or since the last entry into PLAN or PET_PLAN; it is
     * compared with the battle's plan duration.
     */
    private float                          timeCounter                = 0;

    private BattleStageManager() {

    }

    // //////////////////////////////////////////////////////////////////////////
    // Private Common
    // //////////////////////////////////////////////////////////////////////////
    private void changeState(BattleState oldState, BattleState newState) {
        // The entry hook runs before battle.state is assigned, so code it calls still sees the
        // previous state on the battle.
        enterState(newState);
        battle.state = newState;
    }

    private void enterState(BattleState newState) {
        // Only the two plan states have entry work, and both reset the plan timer; every other
        // state enters without side effects.
        switch (newState) {
            case PLAN:
                enterStatePlan(false);
                return;
            case PET_PLAN:
                enterStatePlan(true);
                return;
            default:
                return;
        }
    }

    private void enterStateAnim() {

    }

    private void enterStateLose() {

    }

    private void enterStatePlan(boolean withPet) {
        timeCounter = 0;
    }

    private void enterStateStart() {

    }

    private void enterStateWait() {

    }

    private void enterStateWin() {

    }

    /**
     * This runs only once the animation manager has no pending work, because update holds ANIM
     * until then. A finished battle picks WIN or LOSE from isMyselfWin; otherwise PLAN if the
     * local player is alive and has not escaped, else WAIT.
     */
    private BattleState handleStateAnim(float tpf) {
        battle.resetNextGroup();
        if (battle.isEnd) {
            if (battle.isMyselfWin()) {
                return BattleState.WIN;
            } else {
                return BattleState.LOSE;
            }
        } else {
            if (canPlayerAct()) {
                return BattleState.PLAN;
            } else {
                return BattleState.WAIT;
            }
        }
    }

    /**
     * Like the WIN handler, this returns TO_WORLD, which update never stores; it reports it by
     * returning 2, so battle.state stays LOSE.
     */
    private BattleState handleStateLose(float tpf) {
        commonLogicForWinLose();
        return BattleState.TO_WORLD;
    }

    /**
     * withPet does not affect the result, so PLAN and PET_PLAN share the same timeout.
     */
    private BattleState handleStatePlan(float tpf, boolean withPet) {
        updateTimeCounter(tpf);

        // isAutoPlanTimeOut always returns false, so only the plan duration check can end a plan
        // state here.
        if (isAutoPlanTimeOut()) {
            return BattleState.WAIT;
        }
        else if (isPlanTimeOut()) {
            return BattleState.WAIT;
        }
        else {
            return BattleState.NO_CHANGE;
        }
    }

    private BattleState handleStateStart(float tpf) {

        return BattleState.NO_CHANGE;
    }

    private BattleState handleStateWait(float tpf) {

        return BattleState.NO_CHANGE;
    }

    private BattleState handleStateWin(float tpf) {
        commonLogicForWinLose();
        return BattleState.TO_WORLD;
    }

    private boolean isAutoPlanTimeOut() {
        return false;
    }

    private boolean isPlanTimeOut() {
        // timeCounter is zeroed by start() and on entering a plan state. For example, with a
        // duration of 30 and a tpf of 0.5, this turns true on the 60th plan update after that.
        final float planDuration = battle.getPlanDuration();
        if (timeCounter >= planDuration) {
            return true;
        }

        return false;
    }

    /**
     * WIN and LOSE wait along with ANIM, so reward and world logic run only after the running
     * animations finish.
     */
    private boolean shouldWaitForAnimation(BattleState battleState) {
        switch(battleState){
            case ANIM:
            case LOSE:
            case WIN:
                return true;
            default:
                break;
        }
        return false;
            
    }

    /**
     * battle.planTime is only ever added to here, while timeCounter is zeroed on each plan-state
     * entry.
     */
    private void updateTimeCounter(float tpf) {
        battle.planTime += tpf;
        timeCounter += tpf;
    }

    // //////////////////////////////////////////////////////////////////////////
    // public method
    // //////////////////////////////////////////////////////////////////////////
    public boolean canPlayerAct() {
        // If there is no local player, this calls o.b() and returns false. Otherwise it returns
        // true only when that model is neither dead nor escaped.
        boolean canPlayerAct = false;
        CBattleModel currentActor = battle.me;
        if (currentActor == null) {
            o.b();
        } else if (!currentActor.isDead() && !currentActor.isEscaped()) {
            canPlayerAct = true;
        }
        return canPlayerAct;
    }

    public void commonLogicForWinLose() {
        // The reward animation is created only when the battle has a reward, but setNoBattleTime
        // runs in every case.
        if (battle.battleReward != null) {
            RewardAniMgr.instance().createBattleRewardAni(battle.battleReward);
        }
        World.instance().setNoBattleTime();
    }

    public static BattleStageManager instance()
    {
        if (instance == null) {
            instance = new BattleStageManager();
        }
        return instance;
    }

    public void setBattle(Battle battle) {
        this.battle = battle;
    }

    /**
     * Only the plan timer is reset; the battle's state is left untouched.
     */
    public void start() {
        timeCounter = 0;
    }

    /**
     * Returns 2 when the battle should hand control back to the world and 0 in all other cases,
     * including when there is no battle.
     */
    public int update(float tpf) {
        if (battle == null)
        {
            return 0;
        }
        else
        {
            // The animation manager's update runs first on every frame with a battle, whatever the
            // state, because the && evaluates it before the state check.
            if (!BattleAniManager.instance().update() && shouldWaitForAnimation(battle.state))
            {
                return 0;
            }
            else
            {
                BattleState newState = BattleState.NO_CHANGE;
                // Any state without a case here leaves newState as NO_CHANGE, so nothing happens
                // for it.
                switch (battle.state) {
                    case ANIM:
                        newState = handleStateAnim(tpf);
                        break;
                    case PLAN:
                        newState = handleStatePlan(tpf, false);
                        break;
                    case PET_PLAN:
                        newState = handleStatePlan(tpf, true);
                        break;
                    case START:
                        newState = handleStateStart(tpf);
                        break;
                    case WAIT:
                        newState = handleStateWait(tpf);
                        break;
                    case WIN:
                        newState = handleStateWin(tpf);
                        break;
                    case LOSE:
                        newState = handleStateLose(tpf);
                        break;
                }
                
                if (newState != BattleState.NO_CHANGE) {
                    // TO_WORLD is a signal to the caller, not a state, so it is returned without
                    // being passed to changeState.
                    if (newState == BattleState.TO_WORLD) {
                        return 2;
                    } else {
                        changeState(battle.state, newState);
                    }
                }
                return 0;
            }
        }
    }
}
