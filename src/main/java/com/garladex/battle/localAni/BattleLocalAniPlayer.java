/*
 * Replays a battle locally from a list of controls, given directly or loaded from an XML file. The
 * init methods set step 1 and prepare the shared animation manager, then start() moves to step 2
 * and the playing state. Each update() advances the manager, and whenever it reports true,
 * executes and removes the head control, so controls are used one per finished animation. A 110
 * control moves to step 3, where the player waits for the manager and the end subtitle before
 * notifying the listener and stopping. clean() undoes the manager and subtitle settings.
 */
package com.garladex.battle.localAni;

import a.a.j.j;
import a.a.o.o;
import a.a.o.t;

import com.garladex.battle.Battle;
import com.garladex.battle.ani.AnimListProcessor;
import com.garladex.battle.ani.BattleDialog;
import com.garladex.battle.ani.BattleSubtitle;
import com.garladex.control.ControlHandlerFactory;
import com.garladex.view.battle.NewBattleAniManager;
import com.garladex.world.World;

import empire.common.b.a.f;
import empire.common.g.a_2;

import java.util.Iterator;
import java.util.List;

public class BattleLocalAniPlayer {
    private static final int STEP_NONE = 0;
    private static final int STEP_INIT = 1;
    private static final int STEP_PLAY = 2;
    private static final int STEP_DONE = 3;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_STOP = 3;
    private int step = 0;
    /**
     * Starts stopped, so update() and render() do nothing until play() or start().
     */
    private int state = 3;
    private NewBattleAniManager mgr;
    private boolean inited = false;
    private Battle battle = null;
    private List cList;
    private boolean isSkip = false;
    private AniPlayerListener listener;
    /**
     * Starting at -1 makes the first check fire for any non-negative round.
     */
    private int lastRound = -1;

    public interface AniPlayerListener {
        void notifyAniAllEnd();

        void notifyRoundChanged();
    }

    private void checkRoundChanged() {
        int r = getBattleRound();
        if (this.lastRound != r) {
            this.lastRound = r;
            if (this.listener != null) {
                this.listener.notifyRoundChanged();
            }
        }
    }

    private void init() {
        this.inited = true;
        this.mgr = NewBattleAniManager.instance();
        // init hides the subtitle; clean() shows it again and resets isLocalPlayerMode.
        this.mgr.isLocalPlayerMode = true;
        this.mgr.getMainRenderer().showModelInfo();

        BattleSubtitle.instance().setVisible(false);
    }

    public static List loadXmlFile(String xmlFileName) {
        List cList = null;
        String data = t.c(xmlFileName);
        cList = a_2.a(data);
        return cList;
    }

    public void changeStep(int step) {
        this.step = step;
    }

    public void clean() {
        World.instance().battle = null;

        if (this.mgr != null) {
            this.mgr.isLocalPlayerMode = false;
            this.mgr.clean();
        }

        BattleSubtitle.instance().setVisible(true);
    }

    public void executeControl(empire.common.b.a_2 control) {
        String msg = "BattleLocalAniPlayer execute: c=" + control;
        o.a();
        empire.common.c.a_2 chandler = ControlHandlerFactory.create(control);
        if (chandler == null) {
            msg = "executeControl, chandler is null, c=" + control.toString();
            o.b();
        } else {
            switch (control.a()) {
                case 108:
                    chandler.execute();
                    // The battle is read from World only after the 108 handler runs, and later 109
                    // and 110 controls rely on it being set.
                    this.battle = World.instance().battle;
                    this.mgr.setBattle(this.battle);
                    BattleSubtitle.instance().play(Battle.BattleState.START);
                    break;
                case 109:
                    chandler.execute();
                    f ca = (f) control;
                    AnimListProcessor.instance().setRoundAnimList(ca.c);
                    this.battle.setBattleState(Battle.BattleState.ANIM);
                    break;
                case 110:
                    // Step 3 is set before the handler runs, so later updates wait for the ending
                    // instead of taking more controls.
                    changeStep(3);
                    chandler.execute();
                    // A result of 2 plays the WIN subtitle; any other result plays LOSE.
                    Battle.BattleState battleState = this.battle.result == 2 ? Battle.BattleState.WIN : Battle.BattleState.LOSE;
                    BattleSubtitle.instance().play(battleState);
                    BattleDialog.instance().handleBattleEndDialog();
                    break;
            }
        }
    }

    public int getBattleRound() {
        return this.battle == null ? 0 : (int) this.battle.round;
    }

    public boolean initWithControlList(List cList) {
        boolean ret = true;
        changeStep(1);
        this.cList = cList;
        if (this.cList == null) {
            ret = false;
        } else {
            init();
        }
        return ret;
    }

    public boolean initWithXmlFile(String xmlFileName) {
        boolean ret = false;
        changeStep(1);
        this.cList = loadXmlFile(xmlFileName);
        if (this.cList != null) {
            int i = 0;
            // Builds an index:text line per loaded control, for example "0:" followed by the first
            // control's text.
            for (Iterator it = this.cList.iterator(); it.hasNext(); i++) {
                empire.common.b.a_2 control = (empire.common.b.a_2) it.next();
                String msg = i + ":" + control.toString();
                o.a();
            }

            init();
            ret = true;
        }
        return ret;
    }

    public boolean isPause() {
        return this.state == 2;
    }

    public void pause() {
        this.state = 2;
    }

    public void play() {
        this.state = 1;
    }

    public void render(j c) {
        // A paused player keeps drawing; only the stopped state hides output.
        if ((this.state != 3) && (this.mgr != null)) {
            this.mgr.render(c);
        }
    }

    public void setAniPlayerListener(AniPlayerListener l) {
        this.listener = l;
    }

    public void skip() {
        this.isSkip = true;
    }

    public void start() {
        // Takes effect once after each successful init, since inited is cleared here.
        if (this.inited) {
            changeStep(2);
            this.inited = false;
            play();
        }
    }

    public void stop() {
        this.state = 3;
    }

    public void update() {
        if ((this.state == 2) || (this.state == 3) || (this.step == 0)) {
            return;
        }
        // Once set, isSkip stays true, so every later update fast-forwards the manager.
        if (this.isSkip) {
            this.mgr.skipAnimation();
        }
        boolean ret = this.mgr.update();
        // In step 3 the player stops only when the manager update returns true and the subtitle
        // has also ended.
        if (this.step == 3) {
            if (ret) {
                if (BattleSubtitle.instance().isEnd()) {
                    if (this.listener != null) {
                        this.listener.notifyAniAllEnd();
                    }
                    stop();
                }
            }
            return;
        }
        if (this.step == 2) {
            if (!ret) {
                return;
            }
        }
        if (this.cList.size() > 0) {
            empire.common.b.a_2 control = (empire.common.b.a_2) this.cList.get(0);
            if (control != null) {
                // In step 1 only a head control with code 108 is executed; others wait until
                // start() switches to step 2.
                if ((this.step != 1) || (control.a() == 108)) {
                    executeControl(control);
                    this.cList.remove(control);
                    checkRoundChanged();
                }
            }
        }
    }
}
