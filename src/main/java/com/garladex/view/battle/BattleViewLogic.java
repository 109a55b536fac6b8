/*
 * Drives the battle screen as a state machine over BattleState. Each state's handler takes a step:
 * 1 when the state is entered, 2 on every logic() tick, and 3 when it is left. changeState runs
 * the old state's step 3 and then the new state's step 1, and handlers move the machine on by
 * calling changeState from their own steps. The work itself is passed to the NewBattleView given
 * at construction, and numbered actions are forwarded through sendAction.
 */
package com.garladex.view.battle;

import a.a.d.d;
import a.a.d.g;

import com.garladex.battle.Battle;
import com.garladex.battle.Battle.BattleState;
import com.garladex.battle.ani.AniControlProcessor;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.world.World;

public class BattleViewLogic {
    public static final byte STEP_CLEAN = 3;
    public static final byte STEP_INIT = 1;
    public static final byte STEP_LOGIC = 2;
    /**
     * Static, so every instance shares it; ANIM's entry step sets it to the inverse of
     * BattleHistory.isPlayAnime(), and ANIM's tick step reads it.
     */
    public static boolean isAutoSkip = false;

    private BattleState state= BattleState.INIT;
    private NewBattleView view;

    public BattleViewLogic(NewBattleView newBattleView) {
        this.view = newBattleView;
    }

    /**
     * ANIM leaves tutorial mode on entry; on each tick it plays pending round animations, or
     * routes to the next state once the list is null; on exit it pauses the control processor,
     * drops the list, clears the plan and resets the battle's next group.
     */
    private void handleStateAnim(byte b) {
        switch (b) {
            case 1: {
                TutorialMgr.instance().exitTutorialMode();
                isAutoSkip = !BattleHistory.isPlayAnime();
                return;
            }
            case 2: {
                // While a round animation list is set, every tick plays it; it is then skipped at
                // once when isAutoSkip is true, otherwise action 7 is sent with "show". With no
                // list, an unfinished battle returns to PLAN and a finished one goes to WIN or
                // LOSE by isMyselfWin().
                if (view.getRoundAnimList() != null) {
                    view.playRoundAnimList();
                    if (isAutoSkip) {
                        this.skipAnime();
                        return;
                    } else {
                        this.sendAction(7, "show");
                        return;
                    }
                } else {
                    Battle battle = view.getBattle();
                    if (battle.isEnd == false) {
                        this.changeState(BattleState.PLAN);
                        return;
                    } else {
                        BattleState endState = battle.isMyselfWin() ? BattleState.WIN : BattleState.LOSE;
                        this.changeState(endState);
                        return;
                    }
                }
            }
            case STEP_CLEAN: {
                AniControlProcessor.instance().pause();
                this.view.setRoundAnimList(null);
                this.view.clearPlan();
                this.view.getBattle().resetNextGroup();
                this.sendAction(7, "hide");
                return;
            }
            default:
                return;
        }
    }

    private void handleStateInit(byte b) {
        switch (b) {
            // Its first tick moves straight to START, whose tick moves on to PLAN, so a fresh
            // battle reaches PLAN after two logic() calls.
            case 2: {
                this.changeState(BattleState.START);
                return;
            }
            default:
                return;
        }
    }

    private void handleStateLose(byte b) {
        switch (b) {
            case 1: {
                this.view.playSubTitle(BattleState.LOSE);
                this.view.showBattleEndDialog();
                return;
            }
            default:
                return;
        }
    }

    private void handleStatePlan(byte b) {
        switch (b) {
            case 1: {
                Battle battle = view.getBattle();
                if (battle != null) {
                    view.setPlanTime();
                    battle.updateCatchList();
                    battle.updateAllDisplayValue();
                }
                // Order matters: a newbie map turns auto plan on, then the tutorials start, and
                // active tutorial mode turns it back off, so tutorial mode wins.
                if (World.instance().isNewbieMap() == true) {
                    BattleHistory.setAutoPlan(true);
                }
                TutorialMgr.instance().startTutorial(9);
                TutorialMgr.instance().startTutorial(6);
                if (TutorialMgr.instance().isTutorialMode() == true) {
                    BattleHistory.setAutoPlan(false);
                }
                this.sendAction(6);
                return;
            }
            case 2: {
                // Auto plan sends action 4 once its own timeout has passed and action 9 on each
                // tick before that; manual planning sends action 4 only after the plan timeout and
                // otherwise does nothing.
                if (view.isAutoPlan() == true) {
                    if (view.isAutoPlanTimeout() == true) {
                        this.sendAction(4);
                        return;
                    } else {
                        this.sendAction(9);
                        return;
                    }
                }
                if (view.isPlanTimeout() == true) {
                    this.sendAction(4);
                    return;
                }
                return;
            }
            case STEP_CLEAN: {
                this.view.resetPlanTime();
                this.sendAction(5);
                return;
            }
        }
    }

    private void handleStateStart(byte b) {
        switch (b) {
            case 1: {
                this.view.playSubTitle(BattleState.START);
                return;
            }
            case 2: {
                this.changeState(BattleState.PLAN);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Its tick step does nothing, so the machine stays in WAIT until changeState is called with
     * another state.
     */
    private void handleStateWait(byte b) {
        switch (b) {
            case 1: {
                AniControlProcessor.instance().pause();
                return;
            }
            case STEP_CLEAN: {
                this.view.clearSubTitle();
                return;
            }
            default:
                return;
        }
    }

    /**
     * WIN and LOSE act only on entry and never change state themselves.
     */
    private void handleStateWin(byte b) {
        switch (b) {
            case 1: {
                this.view.playSubTitle(BattleState.WIN);
                this.view.showBattleEndDialog();
                return;
            }
            default:
                return;
        }
    }

    private void sendAction(int action) {
        this.sendAction(action, null);
    }

    /** Runs the clean step of the current state and the init step of the new one. */
    public void changeState(BattleState newState) {
        // Asking for the current state runs no step. The field is assigned only after the new
        // state's entry step, so during that step getBattleState() still returns the old state.
        if (newState != this.state) {
            this.handleState(this.state, (byte) 3);
            this.handleState(newState, (byte) 1);
            this.state = newState;
        }
    }

    public BattleState getBattleState() {
        return this.state;
    }

    public void handleState(BattleState battleState, byte b) {
        switch (battleState) {
            case INIT:
            	this.handleStateInit(b);
                break;
            case START:
            	this.handleStateStart(b);
                break;
            case PLAN:
            	this.handleStatePlan(b);
                break;
            case WAIT:
            	this.handleStateWait(b);
                break;
            case ANIM:
            	this.handleStateAnim(b);
                break;
            case WIN:
            	this.handleStateWin(b);
                break;
            case LOSE:
            	this.handleStateLose(b);
                break;
            default:
                break;
        }
    }

    public void logic() {
        this.handleState(this.state, (byte) 2);
    }

    /**
     * Jumps to INIT without running the left state's clean step.
     */
    public void resetBattleState() {
        this.state = BattleState.INIT;
    }

    public void sendAction(int action, Object object) {
        g view;
        // When d.b().e() yields null, the action and its object are dropped without error.
        if ((view = d.b().e()) != null) {
            view.updateDefaultView(action, object);
        }
    }

    public void skipAnime() {
        NewBattleAniManager.instance().skipAnimation();
    }
}
