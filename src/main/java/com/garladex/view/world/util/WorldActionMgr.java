/*
 * Static helpers that send game actions through b.a: one ends mission path-finding if it is active
 * outside newbie maps, the other sends an a_2 built with 29, carrying an NPC ID and its path.
 */
package com.garladex.view.world.util;

import a.a.d.a_2;
import a.a.d.b;

import com.garladex.main.GameAction;
import com.garladex.world.FindPathMgr;
import com.garladex.world.World;

public class WorldActionMgr {

    public static void createEndFindPathAction() {
        if (World.instance().isNewbieMap()) {
            return;
        }

        if (FindPathMgr.instance().isFindPath()) {
            //结束寻路
            b.a(new GameAction(GameAction.ACTION_END_FIND_MISSION_PATH));
        }
    }

    public static void createFindNPCPathAction(int npcID, int[] path) {
        a_2 fpa = new a_2(29);
        fpa.int0 = npcID;
        fpa.object0 = path;
        b.a(fpa);
    }
}
