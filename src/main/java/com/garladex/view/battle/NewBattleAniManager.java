/*
 * Coordinates battle animation through one shared instance. setBattle hands the current Battle to
 * the renderer and the animation singletons, then update and render run each frame, and
 * skipAnimation fast-forwards the control processor. The renderer is bound to AniControlProcessor
 * once, in the constructor, and the per-frame methods do nothing while no battle is set. Model
 * sprites are played or paused with the SPRITE_PLAY and SPRITE_PAUSE codes.
 */
package com.garladex.view.battle;

import a.a.j.h;
import a.a.j.j;

import android.graphics.Color;

import com.garladex.battle.Battle;
import com.garladex.battle.Battle.BattleState;
import com.garladex.battle.CBattleModel;
import com.garladex.battle.ani.AniControlProcessor;
import com.garladex.battle.ani.AnimAffectHandler;
import com.garladex.battle.ani.AnimListProcessor;
import com.garladex.battle.ani.BattleAniRenderer;
import com.garladex.battle.ani.BattleDialog;
import com.garladex.battle.ani.BattleLayout;
import com.garladex.battle.ani.BattleSubtitle;
import com.garladex.battle.ani.NewBattleAniRenderer;

import empire.common.data.e;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class NewBattleAniManager {
    public static final byte SPRITE_PAUSE = 2;
    public static final byte SPRITE_PLAY = 1;
    /**
     * Created on the first instance() call and returned by every later call.
     */
    private static NewBattleAniManager instance;
    private Battle currentBattle;
    public boolean isLocalPlayerMode = false;
    private BattleLayout layout = BattleLayout.instance();
    private AniControlProcessor processor;
    private NewBattleAniRenderer render;

    private NewBattleAniManager() {
        this.render = new NewBattleAniRenderer();
        this.processor = AniControlProcessor.instance();
        this.render.bindControlProcessor(processor);
        BattleSubtitle.instance().setVisible(false);
    }

    public static NewBattleAniManager instance() {
        if (instance == null) {
            instance = new NewBattleAniManager();
        }
        return instance;
    }

    /** Draws the grid area of every used layout position. */
    private void renderLayout(j canvas) {
        // Walks positions 0 to 19 as bytes; a position is drawn only when it has both a render
        // position and a grid area, and it is skipped otherwise.
        int n = 0;
        while (true) {
            if (n >= 20) {
                return;
            }
            if (layout.getRenderPosition((byte) n) != null) {
                h gridArea;
                if ((gridArea = layout.getGridArea((byte) n)) != null) {
                    canvas.a(gridArea.c, gridArea.d, gridArea.a, gridArea.b, Color.DKGRAY);
                }
            }
            ++n;
        }
    }

    private void reset() {
        this.render.resetCursor();
    }

    public void changeAllModelSprite(int spriteAction) {
        if (this.currentBattle != null) {
            if (this.currentBattle.modelList == null) {
                return;
            } else {
                // A null model list ends the call without effect, and null entries in the array
                // are skipped rather than passed on.
                Iterator<CBattleModel> iterator = Arrays.asList(this.currentBattle.modelList).iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    CBattleModel model;
                    if ((model = iterator.next()) != null) {
                        this.changeModelSprite(model, spriteAction);
                    }
                }
            }
        }
    }

    public void changeModelSprite(CBattleModel cBattleModel, int spriteAction) {
        if (cBattleModel != null && cBattleModel.battleSprite != null) {
            // Only 1 (SPRITE_PLAY) and 2 (SPRITE_PAUSE) act; any other code, a null model or a
            // model without a battleSprite is ignored.
            switch (spriteAction) {
                case 1:
                    cBattleModel.battleSprite.play();
                    return;
                case 2:
                    cBattleModel.battleSprite.pause();
                    return;
                default:
                    return;
            }
        }
    }

    public void changeModelSpriteAtPos(byte b, int spriteAction) {
        CBattleModel cBattleModel;
        if ((cBattleModel = this.getModel(b)) != null) {
            this.changeModelSprite(cBattleModel, spriteAction);
        }
    }

    public void clean() {
        if (this.render != null) {
            this.render.clean();
        }
    }

    public void clearSubTitle() {
        BattleSubtitle.instance().setVisible(false);
    }

    public Battle getBattle() {
        return this.currentBattle;
    }

    public BattleAniRenderer getMainRenderer() {
        return this.render;
    }

    public CBattleModel getModel(byte b) {
        CBattleModel cBattleModel;
        if (this.currentBattle == null) {
            cBattleModel = null;
        } else {
            cBattleModel = this.currentBattle.getModel(b);
        }
        return cBattleModel;
    }

    /**
     * Needs currentBattle to be non-null. Models are added only when a next-group list exists and
     * isNextGroup is set, and clearing the flag afterwards means a second call adds no duplicates.
     * When addBattleModel returns null, setupDisplayValue is skipped for that entry.
     */
    protected void handleNextGroupModel() {
        List<e> list;
        if ((list = this.currentBattle.nextGroupModelList) != null && this.currentBattle.isNextGroup) {
            for (e modelData : list) {
                CBattleModel cBattleModel;
                if ((cBattleModel = this.currentBattle.addBattleModel(BattleLayout.instance(), modelData)) != null) {
                    cBattleModel.setupDisplayValue();
                }
            }
            this.currentBattle.isNextGroup = false;
        }
    }

    public void init() {
        this.clearSubTitle();
    }

    public void initResources() {
        if (this.render != null) {
            this.render.initResources();
        }
    }

    public boolean isAnimationDone() {
        return false;
    }

    public void playSubTitle(BattleState battleState) {
        BattleSubtitle.instance().play(battleState);
    }

    public void render(j canvas) {
        if (this.currentBattle != null) {
            this.render.render(canvas);
            BattleSubtitle.instance().render(canvas);
        }
    }

    public void setBattle(Battle battle) {
        // Resources are initialised before the battle is stored. The same battle then goes to the
        // renderer, the list processor, the dialog, the affect handler and the control processor,
        // and the cursor is reset last.
        this.initResources();
        this.currentBattle = battle;
        this.render.setBattle(this.currentBattle);
        AnimListProcessor.instance().setBattle(this.currentBattle);
        BattleDialog.instance().setBattle(this.currentBattle);
        AnimAffectHandler.instance().setBattle(this.currentBattle);
        this.processor.setBattle(this.currentBattle);
        this.render.setBattle(this.currentBattle);
        this.render.resetCursor();
    }

    public void setCatchSignVisible(boolean showCatch) {
        this.render.showCatch = showCatch;
    }

    public void setPlanEndTime(long roundEndTime) {
        this.render.setRoundEndTime(roundEndTime);
    }

    public void skipAnimation() {
        if (this.currentBattle != null) {
            // The processor skips first, any pending next group is added next, and sprite status
            // is refreshed only after those models exist.
            this.processor.skip();
            this.handleNextGroupModel();
            AniControlProcessor.instance().updateAllModelSpriteStatus();
        }
    }

    public boolean update() {
        // Returns true when no battle is set. Otherwise the renderer, the subtitle and the
        // processor all update on every call, because the subtitle result is stored before the
        // test. The result is false if either the processor or the subtitle reports false.
        boolean b = true;
        if (this.currentBattle != null) {
            this.render.update();
            boolean subtitleUpdated = BattleSubtitle.instance().update();
            if (!this.processor.update() || !subtitleUpdated) {
                b = false;
            }
        }
        return b;
    }

    public void updatePetBarUI() {
    }

    public void updatePlayerBarUI() {
    }
}
