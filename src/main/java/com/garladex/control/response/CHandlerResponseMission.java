/*
 * Handles an ak control whose c.d selects the mission step. Steps 1, 2 and 3 each play a different
 * sound, and step 3 also refreshes view 5 when the stage is the world stage. Step 2 starts the
 * reward animation at the player's map point and camera Z, then auto-equips a new item from the
 * reward and updates the scheduled missions. A negative c.b plays sound 15, shows c.c and returns
 * 0 before any of this.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import android.graphics.PointF;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.event.GameEventManager;
import com.garladex.main.GameStage;
import com.garladex.mission.PlayerMissionManager;
import com.garladex.network.Network;
import com.garladex.text.MissionInfoText;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.AlertHelper;
import com.garladex.world.RewardAniMgr;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.b.b.ak;
import empire.common.c.a_2;
import empire.common.data.Item;
import empire.common.data.c;
import empire.common.data.y;

import java.util.List;

public class CHandlerResponseMission extends a_2 {
    public CHandlerResponseMission(
            final empire.common.b.a_2 control) {
        super(control);
    }

    /**
     * Walks every int[] in me.d and keeps the last one whose first entry GameCfg.isNewItem
     * accepts. For example, if entries starting with 3 and 9 both pass, newEquipId ends as 9. Only
     * that one item is considered for equipping.
     */
    private void processMissonReward(
            final y me) {
        if (me == null) {
            return;
        }

        final List itemList = me.d;
        int newEquipId = 0;
        if (itemList == null) {
            return;
        }
        for (final int[] itemInfo : (List<int[]>) itemList) {
            if (itemInfo != null) {
                final int itemID = itemInfo[0];

                if (GameCfg.isNewItem(itemID)) {
                    newEquipId = itemID;
                }
            }
        }
        // A value of 0 means no new item was found and nothing happens; a missing item definition
        // returns after the log call.
        if (newEquipId > 0) {
            final Item newEquipItem = CGameData.instance()
                    .getItem(newEquipId);
            if (newEquipItem == null) {
                final String ms = "processMissonReward item is null " + newEquipId;
                o.b();
                return;
            }

            // If the player cannot equip the item or the bag is null, no request is sent and no
            // toast is shown.
            if (World.instance().myPlayer.canEquip(newEquipItem)) {
                final c b = World.instance()
                        .getMyPlayerBag();
                if (b != null) {
                    // The bag position comes from b.a(newEquipId).b_3 and is sent with the item ID
                    // through empire.common.f.c.a; tutorial 4 is marked done afterwards.
                    final int index = b.a(newEquipId).b_3;
                    final int bagPos = index;
                    Network.send(empire.common.f.c.a(bagPos,
                            newEquipId));

                    TutorialMgr.instance()
                            .doneTutorial(4);

                    // Shows a fixed message followed by the item's name.
                    AlertHelper.showToast("已经装备" + newEquipItem.name);
                }
            }
        }
    }

    @Override
    public int execute() {

        if (control == null) {
            return 0;
        }

        if (!(control instanceof ak)) {
            return 0;
        }
        final ak c = (ak) control;
        final GameEventManager eventMgr = GameEventManager.instance();
        // This runs before the failure check, so even a failed step 2 marks the current event
        // complete.
        if (c.d == 2) {
            GameEventManager.instance().completeEvent(
                    eventMgr.getCurrentEvent());
        }
        if (c.b < 0) {
            GameSound.instance().play(15);
            AlertHelper.showToast(c.c);
            return 0;
        }

        String str = null;
        str = MissionInfoText.getMissionOPText(c.d);
        final g s = d.b().e();
        if (c.d == 2) {// Mission complete
            // The animation is created from c.e first, and its play position is set from the
            // player's map point and camera Z afterwards.
            RewardAniMgr.instance()
                    .createMissionRewardAni(c.e);
            final World world = World.instance();
            final PointF p = world.getMyPlayerMapPoint();
            final float z = world.getMapCameraZ();
            RewardAniMgr.instance()
                    .setPlayPosition(p, z);
            processMissonReward(c.e);
            PlayerMissionManager.updateScheduleMission(false);
            GameSound.instance().play(11);
        }
        else if (c.d == 3) {
            GameSound.instance().play(2);
            if (s != null && s.stageID == GameStage.STAGE_WORLD) {
                s.updateDefaultView(5,
                        null);
            }
        }
        else if (c.d == 1) {
            GameSound.instance().play(10);
        }

        return 0;
    }
}
