/*
 * Applies mission updates from a u control to the local player through PlayerMissionManager,
 * dispatching on op b. The loading bar is stopped first on every call, even when the control does
 * not match or there is no local player. Mission id comes from c, target index from e, the count
 * from d_3 and the full mission data from f, which only the accept op reads. After any op, known
 * or not, the world view is refreshed with code 11 when the world stage is current.
 */
package com.garladex.control;

import a.a.a.e;
import a.a.d.d;
import a.a.d.g;
import a.a.g.a.b;
import a.a.g.b.c;
import a.a.o.o;

import com.garladex.data.CPlayer;
import com.garladex.event.GameEventManager;
import com.garladex.main.GameStage;
import com.garladex.mission.MissionSchedule;
import com.garladex.mission.PlayerMissionManager;
import com.garladex.text.MissionInfoText;
import com.garladex.util.GameViewHelper;
import com.garladex.world.FindPathMgr;
import com.garladex.world.World;

import empire.common.b.a.u;
import empire.common.c.a_2;
import empire.common.data.am;

public class CHandlerMission extends a_2
{
  public CHandlerMission(empire.common.b.a_2 control)
  {
    super(control);
  }

  /**
   * Passes the count to PlayerMissionManager and logs; unlike handleSetTarget it leaves the target
   * tip text unchanged.
   */
  private void handleAddTarget(CPlayer player, int missionId, int targetIndex, int addCount)
  {
    PlayerMissionManager.addPlayerMissionTarget(player, missionId, targetIndex, addCount);
    String logMsg = "CHandlerMission.handleAddTarget: missionID=" + missionId + " idx=" + targetIndex + " add=" + addCount;
    o.a();
  }

  private void handleDeleteMission(CPlayer player, int missionId)
  {
    PlayerMissionManager.deletePlayerMission(player, missionId);
  }

  /**
   * The player's own reset comes first, then the schedule update with false, so the schedule sees
   * the reset mission.
   */
  private void handleResetMission(CPlayer player, int missionId)
  {
    player.resetMission(missionId);
    PlayerMissionManager.updateScheduleMission(false);
    String logMsg = "CHandlerMission.handleResetMission: missionID=" + missionId;
    o.a();
  }

  private void handleSetNextMission(CPlayer player, int missionId)
  {
    PlayerMissionManager.setNextMainMission(player, missionId);
    String logMsg = "CHandlerMission.handleSetNextMission: missionID=" + missionId;
    o.a();
  }

  /**
   * After storing the count, builds the tip "name:count/c" from the mission's target, e.g. count 3
   * with c 10 gives "name:3/10", and stores it in World.missionTargetTips. If either the mission
   * or the target lookup is null, the old tip stays.
   */
  private void handleSetTarget(CPlayer player, int missionId, int targetIndex, int count)
  {
    PlayerMissionManager.setPlayerMissionTarget(player, missionId, targetIndex, count);
    a.a.g.a.a_2 mission = c.a(missionId);
    if (mission != null)
    {
      b target = mission.j(targetIndex);
      if (target != null)
      {
        String tips = MissionInfoText.getMissionTargetName(target) + ":" + count + "/" + target.c;
        World.instance().missionTargetTips = tips;
      }
    }
  }

  @Override
  public int execute()
  {
    GameViewHelper.stopLoadingBar();
    if ((this.control != null) && ((this.control instanceof u)))
    {
      u missionCtrl = (u)this.control;
      CPlayer player = World.instance().myPlayer;
      if (player == null)
      {
        o.b();
      }
      else
      {
        int missionId = missionCtrl.c;
        am missionData = missionCtrl.f;
        switch (missionCtrl.b)
        {
        // Unknown ops are only logged and still reach the view refresh below.
        default:
          String logMsg = "CHandlerMission, unknown op:" + missionCtrl.b;
          o.b();
          break;
        case 1:
          handleAcceptMission(player, missionData);
          break;
        case 2:
          PlayerMissionManager.deletePlayerMission(player, missionId);
          break;
        case 3:
          // Op 3 changes no mission state but still triggers the refresh.
          break;
        case 4:
          handleAddTarget(player, missionId, missionCtrl.e, missionCtrl.d_3);
          break;
        case 5:
          handleSetTarget(player, missionId, missionCtrl.e, missionCtrl.d_3);
          break;
        case 6:
          handleSetNextMission(player, missionId);
          break;
        case 7:
          handleResetMission(player, missionId);
          break;
        }
        // The refresh happens after every op, but only while the world stage is current.
        g stage = d.b().e();
        if (stage.stageID == GameStage.STAGE_WORLD)
          stage.updateDefaultView(11, null);
      }
    }
    return 0;
  }

  /**
   * Accepts the mission in missionData. With data, it records the id as
   * FindPathMgr.lastAcceptMissionID before accepting and then calls e.a() and e.c(id). With null
   * data it only logs.
   */
  public void handleAcceptMission(CPlayer player, am missionData)
  {
    if (missionData == null)
    {
      o.b();
    }
    else
    {
      String logMsg = "CHandlerMission.handleAcceptMission: missionID=" + missionData.a;
      o.a();
      FindPathMgr.instance().lastAcceptMissionID = missionData.a;
      PlayerMissionManager.acceptMission(player, missionData);
      e.a();
      e.c(missionData.a);
    }
    // The schedule is told the last accepted mission only when both schedule and data exist.
    MissionSchedule schedule = World.instance().schedule;
    if ((schedule != null) && (missionData != null))
      schedule.setLastAcceptMission(missionData.a);
    // The current game event is completed on every call, including the null-data path.
    GameEventManager.instance().completeEvent(GameEventManager.instance().getCurrentEvent());
  }
}
