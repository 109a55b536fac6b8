package com.garladex.battle.ani;

import a.a.d.d;
import a.a.i.c;
import a.a.j.j;
import a.a.o.o;

import com.garladex.battle.BattleChatAniMgr;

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
}
