/*
 * Lazily created singleton that draws and advances the world scene once per frame. render draws,
 * in this order, the world, the click and target pointer animations, the reward animations and,
 * while path finding is active, a navigation image. update advances the same animations but not
 * the world itself.
 */
package com.garladex.view.world;

import a.a.j.e;
import a.a.j.f;
import a.a.j.j;
import a.a.o.k;
import a.a.o.v;

import com.garladex.world.FindPathMgr;
import com.garladex.world.PointerAni;
import com.garladex.world.RewardAniMgr;
import com.garladex.world.World;

public class WorldViewRenderer {
    private static WorldViewRenderer instance = null;

    public PointerAni clickAni;
    public PointerAni targetPointAni;

    private static final int X_FIND_PATH_SIGN = v.c;
    public static final int Y_FIND_PATH_SIGN = (int) (230f * v.g);


    private static final String WORD_NAVIGATION_PATH = "word_navigation.png";

    private e imgFindPath = null;

    private WorldViewRenderer() {
        clickAni = new PointerAni();
        targetPointAni = new PointerAni();
    }

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static WorldViewRenderer instance() {
        if (instance == null) {
            instance = new WorldViewRenderer();
        }
        return instance;
    }
    

    /**
     * Returns early unless FindPathMgr reports an active path. While one is active, the image is
     * looked up on every call and drawn at 1.2 times k.f on both axes.
     */
    private void renderFindPathSign(j canvas) {
        if (!FindPathMgr.instance().isFindPath()) {
            return;
        }
        f.a();
        imgFindPath = f.c(WORD_NAVIGATION_PATH);
        // If the lookup returns null, nothing is drawn for that frame.
        if (imgFindPath != null) {
            float scale = 1.2f * k.f;
            canvas.a(imgFindPath, X_FIND_PATH_SIGN, Y_FIND_PATH_SIGN, scale, scale);
        }

    }

    public void render(j canvas) {
        World.instance().render(canvas);
        if (clickAni != null) {
            clickAni.render(canvas);
        }
        if (targetPointAni != null) {
            targetPointAni.render(canvas);
        }
        RewardAniMgr.instance().render(canvas);
        renderFindPathSign(canvas);
    }

    public void update() {
        if (clickAni != null) {
            clickAni.update();
        }
        if (targetPointAni != null) {
            targetPointAni.update();
        }
        RewardAniMgr.instance().update();
    }
}
