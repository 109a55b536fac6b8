package com.garladex.view.world.util;

import a.a.d.ActionDispatcher;
import a.a.d.PathAction;

import com.garladex.main.GameAction;
import com.garladex.world.FindPathMgr;
import com.garladex.world.World;

public class WorldActionMgr {

    public static void createEndFindPathAction() {
        // Nothing is sent on newbie maps.
        if (World.instance().isNewbieMap()) {
            return;
        }

        // Sends action 38 only while path finding is active.
        if (FindPathMgr.instance().isFindPath()) {
            //结束寻路
            ActionDispatcher.send(new GameAction(38));
        }
    }

    public static void createFindNPCPathAction(int npcID, int[] path) {
        // Action 29 carries the target NPC id and its path.
        PathAction fpa = new PathAction(29);
        fpa.npcId = npcID;
        fpa.path = path;
        ActionDispatcher.send(fpa);
    }
}
