package com.garladex.battle.ani;

import a.a.d.d;
import a.a.i.c;
import a.a.j.e;
import a.a.j.f;
import a.a.j.g;
import a.a.j.h;
import a.a.j.j;
import a.a.o.o;
import a.a.o.v;

import android.graphics.Color;
import android.graphics.Point;

import com.garladex.battle.BattleChatAniMgr;
import com.garladex.battle.CBattleModel;
import com.garladex.battle.ani.control.AniControlNumEffect;

public class NewBattleAniRenderer extends BattleAniRenderer {
    /**
     * Static, so this layout overlay switch is shared by all renderers.
     */
    public static boolean showLayout = false;
    @Override
    public void render(j surface) {
        // Without a current battle nothing is drawn, not even the black fill.
        if (curBattle == null) {
            o.b();
            return;
        }
        surface.a(0xFF000000);  // 黑色底
        // Layers are painted in call order, so later calls draw over earlier ones.
        this.renderBackground(surface);
        // The two d.a() calls bracket the battle layers. The layout overlay, remaining time and
        // pointer come after the second one.
        if (d.a()) c.a(surface.d_3, BattleLayout.instance().getCameraRect());
        this.renderActorPosition(surface);
        this.renderTargetPosition(surface);
        this.renderAllModelSprite(surface);
        this.renderAffectList(surface);
        this.renderPlanList(surface);
        if (modelInfoVisible) {
            renderAllModelInfo(surface);
        }
        if (showCatch) renderAllCatchSign(surface);
        BattleChatAniMgr.instance().render(surface);
        if (d.a()) c.a(surface.d_3, c.a_3);
        if (showLayout) renderLayout(surface);
        this.renderRemainTime(surface);
        this.renderPointer(surface);
    }
    private static final int REMAIN_TIME_Y_POS = 50;
    private static final String PNG_CATCH_SIGN = "battle_catch.png";
    private static final float CATCH_SIGN_SCALE = 0.5f;
    /**
     * The catch sign sits this far above the name point.
     */
    private static final int CATCH_SIGN_OFFSET_Y = 24;

    /**
     * Catch signs are drawn over the models that can be caught.
     */
    public boolean showCatch = false;
    /**
     * End of the planning time in epoch milliseconds; 0 hides the remaining time.
     */
    private long roundEndTime = 0;
    private g imgTimeNum = null;
    private e imgCatch = null;

    /**
     * The renderer draws the processor's affect and plan lists.
     */
    public void bindControlProcessor(AniControlProcessor processor) {
        setAffectList(processor.affectList);
        setPlanList(processor.planList);
    }

    /**
     * Drops the battle, the indicators, the time and the loaded images.
     */
    public void clean() {
        resetCursor();
        curBattle = null;
        roundEndTime = 0;
        showCatch = false;
        imgTimeNum = null;
        imgCatch = null;
    }

    /**
     * Loads the time digits and the catch sign once.
     */
    public void initResources() {
        if (imgTimeNum == null) {
            imgTimeNum = new g(AniControlNumEffect.PNG_FIGHT_NUMBER, 10);
        }
        if (imgCatch == null) {
            f.a();
            imgCatch = f.c(PNG_CATCH_SIGN);
        }
    }

    /**
     * Models that can be caught and are still in the battle get the sign above their name.
     */
    public void renderAllCatchSign(j surface) {
        if (curBattle == null || curBattle.modelList == null || imgCatch == null) {
            return;
        }
        for (CBattleModel model : curBattle.modelList) {
            if (model != null && model.canCatch() && !model.isCatched() && !model.isDead()) {
                Point p = model.namePoint;
                surface.a(imgCatch, p.x, p.y - CATCH_SIGN_OFFSET_Y, CATCH_SIGN_SCALE, CATCH_SIGN_SCALE);
            }
        }
    }

    /**
     * Outlines the grid area of every layout position.
     */
    public void renderLayout(j surface) {
        BattleLayout layout = BattleLayout.instance();
        for (int n = 0; n < BattleLayout.MAX_POSITION; n++) {
            h gridArea = layout.getGridArea((byte) n);
            if (gridArea != null) {
                surface.a(gridArea.c, gridArea.d, gridArea.a, gridArea.b, Color.DKGRAY);
            }
        }
    }

    /**
     * Whole seconds left, centred at the top of the screen below the round text (or at
     * REMAIN_TIME_Y_POS before setTimePos).
     */
    protected void renderRemainTime(j surface) {
        if (roundEndTime <= 0 || imgTimeNum == null) {
            return;
        }
        long left = roundEndTime - System.currentTimeMillis();
        int seconds = left <= 0 ? 0 : (int) ((left + 999) / 1000);
        int y = timePos > 0 ? timePos : REMAIN_TIME_Y_POS;
        imgTimeNum.a(surface, String.valueOf(seconds), v.c, y);
    }

    public void setRoundEndTime(long roundEndTime) {
        this.roundEndTime = roundEndTime;
    }
}
