/*
 * Tracks each player's missions, turns mission states into map targets, dialog choices and fixed
 * sign values, and keeps the shared mission schedule up to date. Mission definitions (a_2) are
 * fetched by ID through c.a and compared with the player's progress records (am), which hold a
 * count for each target. Status checks such as canMissionStart, canMissionComplete,
 * getMissionStatus and checkCondition feed target building and dialog choice. Accepting, deleting
 * or completing through the two-argument overload changes the player first and then refreshes
 * World.instance().schedule through updateScheduleMission. That refresh has two paths: one for the
 * main mission and one for normal and daily missions. Several helpers read
 * World.instance().myPlayer rather than a player passed in.
 */
package com.garladex.mission;

import a.a.c.b.g;
import a.a.g.a.a_2;
import a.a.g.a.b;
import a.a.g.b.c;
import a.a.o.o;

import android.util.SparseArray;

import com.garladex.data.CPlayer;
import com.garladex.event.CModelChecker;
import com.garladex.world.TargetData;
import com.garladex.world.World;

import empire.common.data.ai;
import empire.common.data.am;
import empire.common.data.u;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class PlayerMissionManager
{
  /**
   * Status codes that getMissionStatus returns as plain literals; getMissionTargetWithStatus and
   * getMissionSignWithStatus switch on the same numbers.
   */
  public static final int MISSION_ERROR = -1;
  public static final int MISSION_CAN_START = 1;
  public static final int MISSION_CANNOT_START = 2;
  public static final int MISSION_CANNOT_SHOW = 3;
  public static final int MISSION_START_NOT_COMPLETE = 4;
  public static final int MISSION_START_AND_COMPLETED = 5;
  public static final int MISSION_HAVE_COMPLETED = 7;
  /**
   * Built on first use by getMissionSortComparator, then shared by every later sort.
   */
  private static Comparator missionSorter;
  /**
   * Minimum value of the World player's get(1) before canOpenNonMainMission lets normal and daily
   * missions be searched; the test is >=, so exactly 13 qualifies.
   */
  private static int NON_NEWBIE_LEVEL = 13;
  /**
   * Inclusive ID range that isTestMission checks, so both 7000 and 7100 count as test missions and
   * findAcceptableMissions leaves them out.
   */
  public static int TEST_MISSION_START = 7000;
  public static int TEST_MISSION_END = 7100;

  /**
   * Wraps the ID in a new am record and delegates; a null player returns before any record is
   * built.
   */
  public static void acceptMission(CPlayer player, int missionID)
  {
    if (player == null)
    {
      String message = "acceptMission, player is null, missionID=" + missionID;
      o.b();
      return;
    }
    acceptMission(player, new am(missionID));
  }

  /**
   * Rejects a mission the player already holds, so a duplicate record is never added. The record
   * is added before the definition lookup, so an ID with no definition stays on the player but
   * gets no schedule refresh.
   */
  public static void acceptMission(CPlayer player, am playerMission)
  {
    if ((player == null) || (playerMission == null))
      return;
    int missionID = playerMission.a;
    if (player.isMissionAccepted(missionID))
    {
      String message = "acceptMission: missionAccepted=true playerID=" + player.getModelID() + "  missionID=" + missionID;
      o.b();
      return;
    }
    player.addMission(playerMission);
    a_2 mission = c.a(missionID);
    if (mission == null)
    {
      String message = "acceptMission: mission is null, missionID=" + missionID;
      o.b();
      return;
    }
    int isMainMission;
    // A value of 0 from mission.x() selects the main-mission path, the same test
    // updateScheduleMissionForMissionID uses.
    if (mission.x() == 0)
      isMainMission = 1;
    else
      isMainMission = 0;
    // Only main missions become the player's next mission ID, which the main schedule path reads
    // back through getNextMissionID.
    if (isMainMission != 0)
      player.setNextMissionID(missionID);
    updateScheduleMission(World.instance().schedule, isMainMission != 0);
  }

  /**
   * Type 3 target built from the mission's d() map and j() NPC; getMissionTargetWithStatus uses it
   * for status 5.
   */
  private static void addMissionRewardTarget(CPlayer player, a_2 mission, int missionStatus, List targetList)
  {
    TargetData targetData = new TargetData();
    targetData.type = 3;
    targetData.mapID = mission.d();
    targetData.npcID = mission.j();
    targetData.name = getNPCName(targetData.npcID);
    targetData.missionID = mission.a();
    targetData.missionStatus = missionStatus;
    targetList.add(targetData);
  }

  /**
   * Type 1 target built from the mission's e() map and h() NPC; used for statuses 1 and 2.
   */
  private static void addMissionStartTarget(CPlayer player, a_2 mission, int missionStatus, List targetList)
  {
    TargetData targetData = new TargetData();
    targetData.type = 1;
    targetData.mapID = mission.e();
    targetData.npcID = mission.h();
    targetData.name = getNPCName(targetData.npcID);
    targetData.missionID = mission.a();
    targetData.missionStatus = missionStatus;
    targetList.add(targetData);
  }

  /**
   * Adds one type 2 target per entry of getNotDoneTargetList, so each NPC appears at most once;
   * nothing is added when that list is null.
   */
  private static void addMissionTarget(CPlayer player, a_2 mission, int missionStatus, List targetList)
  {
    List notDoneTargets = getNotDoneTargetList(player, mission);
    if (notDoneTargets != null)
    {
      Iterator iterator = notDoneTargets.iterator();
      while (iterator.hasNext())
      {
        b target = (b)iterator.next();
        TargetData targetData = new TargetData();
        targetData.type = 2;
        targetData.mapID = target.d;
        targetData.npcID = target.e;
        targetData.name = getNPCName(targetData.npcID);
        targetData.missionID = mission.a();
        targetData.missionStatus = missionStatus;
        targetList.add(targetData);
      }
    }
  }

  /**
   * Finds the player's record for the mission and passes the index and amount to its a method;
   * setPlayerMissionTarget takes the same path but calls b instead.
   */
  public static void addPlayerMissionTarget(CPlayer player, int missionID, int targetIndex, int amount)
  {
    if (player == null)
    {
      String message = "addMissionTarget, player is null, missionID=" + missionID;
      o.b();
      return;
    }
    am playerMission = player.getPlayerMission(missionID);
    if (playerMission == null)
    {
      String message = "addMissionTarget, pMission not in playermissionList, missionID=" + missionID;
      o.b();
      return;
    }
    playerMission.a(targetIndex, amount);
  }

  /**
   * A completed mission is rejected here even when f() is true, unlike in canMissionStart.
   */
  public static boolean canAcceptMission(a_2 mission, CPlayer player)
  {
    if ((mission == null) || (player == null))
      return false;
    if (player.isMissionCompleted(mission.a()))
      return false;
    CModelChecker checker = new CModelChecker();
    checker.setModel(player);
    // Level comes first: with p() = 10 and getValue(1) = 9 the result is false, and the q()
    // condition is never evaluated.
    if (checker.getValue(1) >= mission.p())
      return checker.isSatisfy(mission.q());
    return false;
  }

  public static boolean canMissionComplete(CPlayer player, int missionID)
  {
    if (player == null)
      return false;
    return canMissionComplete(player, c.a(missionID));
  }

  /**
   * The mission must already be accepted; after that, every target slot must count as done in
   * isPlayerMissionAllDone.
   */
  public static boolean canMissionComplete(CPlayer player, a_2 mission)
  {
    if ((player == null) || (mission == null))
      return false;
    int missionID = mission.a();
    if (!player.isMissionAccepted(missionID))
      return false;
    return isPlayerMissionAllDone(player.getPlayerMission(missionID));
  }

  public static boolean canMissionStart(CPlayer player, int missionID)
  {
    return canMissionStart(player, missionID, null);
  }

  /**
   * An ID with no definition gives false. The checker may be null; the next overload builds one.
   */
  public static boolean canMissionStart(CPlayer player, int missionID, a.a.c.b.a_2 modelChecker)
  {
    a_2 mission = c.a(missionID);
    if (mission == null)
    {
      String message = "canMissionStart, mission is null, missionID=" + missionID;
      o.b();
      return false;
    }
    return canMissionStart(player, mission, modelChecker);
  }

  /**
   * A caller can pass a checker it already set up, as getDialogAction does; if none is passed, one
   * is built for this player.
   */
  public static boolean canMissionStart(CPlayer player, a_2 mission, a.a.c.b.a_2 modelChecker)
  {
    if (player == null)
    {
      o.b();
      return false;
    }
    if (mission == null)
    {
      o.b();
      return false;
    }
    if (modelChecker == null)
    {
      CModelChecker checker = new CModelChecker();
      modelChecker = checker;
      checker.setModel(player);
    }
    // completed missions can only start again when repeatable
    if ((player.isMissionCompleted(mission.a())) && (!mission.f()))
      return false;
    // Both the q() condition and the level (player.get(1) >= p()) must hold. The condition is
    // tested first here, the reverse of the order in canAcceptMission.
    if (modelChecker.isSatisfy(mission.q()))
      return player.get(1) >= mission.p();
    return false;
  }

  /**
   * result[0] is whether the mission can be seen, meaning the condition is met; result[1] is
   * whether it can be accepted, which also needs the level. Both stay false when an input is null,
   * when the mission is completed and f() is false, or when mission.a(npcID) rejects the NPC.
   * Example: condition met but level below p() gives {true, false}.
   */
  public static boolean[] canMissionViewAndAccept(CPlayer player, a_2 mission, int npcID)
  {
    boolean[] result = new boolean[2];
    result[0] = false;
    result[1] = false;
    if (player == null)
    {
      o.b();
      return result;
    }
    if (mission == null)
    {
      o.b();
      return result;
    }
    if ((player.isMissionCompleted(mission.a())) && (!mission.f()))
      return result;
    if (!mission.a(npcID))
      return result;
    CModelChecker checker = new CModelChecker();
    checker.setModel(player);
    boolean satisfy = checker.isSatisfy(mission.q());
    result[0] = satisfy;
    result[1] = ((player.get(1) >= mission.p()) && (satisfy));
    return result;
  }

  /**
   * Reads World's own player, not a passed player; a missing player counts as not allowed.
   */
  private static boolean canOpenNonMainMission()
  {
    CPlayer myPlayer = World.instance().myPlayer;
    return (myPlayer != null) && (myPlayer.get(1) >= NON_NEWBIE_LEVEL);
  }

  /**
   * A missionID of zero or below means no condition, so the result is true. Bits 0 to 3 of the
   * flags each accept one state. Example: flags 5 (bits 0 and 2) pass when the mission is neither
   * accepted nor completed, or when it is accepted and completable. Flags 0 fail for any positive
   * ID.
   */
  public static boolean checkCondition(CPlayer player, int missionID, int conditionFlags)
  {
    if (player == null)
      return false;
    if (missionID <= 0)
      return true;
    boolean accepted = player.isMissionAccepted(missionID);
    boolean canComplete = canMissionComplete(player, missionID);
    boolean completed = player.isMissionCompleted(missionID);
    // each bit of the flags selects one mission state that satisfies the condition
    boolean notAcceptedFlag = (conditionFlags >> 0 & 0x1) == 1;
    boolean inProgressFlag = (conditionFlags >> 1 & 0x1) == 1;
    boolean canCompleteFlag = (conditionFlags >> 2 & 0x1) == 1;
    boolean completedFlag = (conditionFlags >> 3 & 0x1) == 1;
    // The not-accepted bit also requires the mission not to be completed, so a finished mission
    // does not match it.
    if ((notAcceptedFlag) && (!accepted) && (!completed))
      return true;
    if ((inProgressFlag) && (accepted) && (!canComplete))
      return true;
    if ((canCompleteFlag) && (accepted) && (canComplete))
      return true;
    if ((completedFlag) && (completed))
      return true;
    return false;
  }

  /**
   * The schedule refresh happens only in this overload; the three-argument form changes just the
   * player.
   */
  public static void completePlayerMission(CPlayer player, int missionID)
  {
    completePlayerMission(player, missionID, false);
    updateScheduleMissionForMissionID(missionID);
  }

  /**
   * With force set, the accepted check is skipped, so a mission missing from the player's list can
   * still be completed.
   */
  public static void completePlayerMission(CPlayer player, int missionID, boolean force)
  {
    if (player == null)
    {
      String message = "completePlayerMission, player is null, missionID=" + missionID;
      o.b();
      return;
    }
    if ((!force) && (!player.isMissionAccepted(missionID)))
    {
      String message = "completePlayerMission, mission is not in player.missionList, playerID=" + player.getModelID() + "  missionID=" + missionID;
      o.b();
      return;
    }
    player.completeMission(missionID);
  }

  /**
   * Builds a minimal a_2 that has the ID, the name "M-" plus the ID, and b((byte)1) set.
   * getMissionList uses it when c.a has no definition, so the player's record still appears.
   */
  public static a_2 createBugMission(int missionID)
  {
    a_2 mission = new a_2();
    mission.d(missionID);
    mission.a("M-" + missionID);
    mission.b((byte)1);
    return mission;
  }

  /**
   * Only an accepted mission can be deleted; deletion then refreshes the matching schedule path.
   */
  public static void deletePlayerMission(CPlayer player, int missionID)
  {
    if (player == null)
    {
      String message = "deleteMission, player is null, missionID=" + missionID;
      o.b();
      return;
    }
    if (!player.isMissionAccepted(missionID))
    {
      String message = "deleteMission, mission is not in player.missionList, playerID=" + player.getModelID() + "  missionID=" + missionID;
      o.b();
      return;
    }
    player.deleteMission(missionID);
    updateScheduleMissionForMissionID(missionID);
  }

  /**
   * Scans every definition returned by c.a(). It skips test IDs, x() == 0 (main), w() == 2 and any
   * mission canAcceptMission rejects. It puts x() == 2 into the daily list and everything else
   * into the normal list. Both lists are then sorted in place.
   */
  public static void findAcceptableMissions(List normalMissions, List dailyMissions, CPlayer player)
  {
    if (player == null)
      return;
    SparseArray allMissions = c.a();
    for (int i = 0; i < allMissions.size(); i++)
    {
      a_2 mission = (a_2)allMissions.valueAt(i);
      if (mission == null)
        o.a();
      else if ((!isTestMission(mission.a())) && (mission.x() != 0) && (mission.w() != 2) && (canAcceptMission(mission, player)))
      {
        if (mission.x() == 2)
          dailyMissions.add(mission);
        else
          normalMissions.add(mission);
      }
    }
    Collections.sort(dailyMissions, getMissionSortComparator());
    Collections.sort(normalMissions, getMissionSortComparator());
  }

  /**
   * The player must be non-null. The next main mission's targets come first unless it is
   * completed; then come targets for each held record, skipping the next mission's ID so it is not
   * listed twice.
   */
  public static ArrayList getAllMissionTargetData(CPlayer player)
  {
    ArrayList targetList = new ArrayList();
    int nextMissionID = player.getNextMissionID();
    if (!player.isMissionCompleted(nextMissionID))
      mergerArrayList(targetList, getMissionTargetData(player, nextMissionID));
    List playerMissions = player.getPlayerMissionList();
    if (playerMissions == null)
      return targetList;
    Iterator iterator = playerMissions.iterator();
    while (iterator.hasNext())
    {
      am playerMission = (am)iterator.next();
      if (playerMission == null)
        continue;
      int missionID = playerMission.a;
      if (missionID == nextMissionID)
        continue;
      mergerArrayList(targetList, getMissionTargetData(player, missionID));
    }
    return targetList;
  }

  /**
   * Checks for a null player only in this overload; the a_2 overload requires a non-null player.
   */
  public static a.a.g.b.b getDialogAction(int missionID, int npcID, CPlayer player)
  {
    if (player == null)
    {
      o.b();
      return null;
    }
    return getDialogAction(c.a(missionID), npcID, player);
  }

  /**
   * Picks the dialog from the mission's state. A completed mission with f() false gives a fixed
   * thank-you action, and w() == 2 gives null. For w() == 1, the reward NPC always gets n() with
   * code 3. For an accepted mission, other NPCs get o(), and the reward NPC gets n() (code 3) when
   * completable or m() otherwise. For an unaccepted mission, the start NPC gets l() (code 2) if it
   * can start, else k() (code 4).
   */
  public static a.a.g.b.b getDialogAction(a_2 mission, int npcID, CPlayer player)
  {
    a.a.g.b.b action;
    if (mission == null)
    {
      o.b();
      return null;
    }
    int missionID = mission.a();
    if ((player.isMissionCompleted(missionID)) && (!mission.f()))
      return new a.a.g.b.b((byte)1, "Thank You", (byte)0);
    CModelChecker checker = new CModelChecker();
    checker.setModel(player);
    boolean isStartNpc = mission.a(npcID);
    boolean isRewardNpc = mission.b(npcID);
    byte missionKind = mission.w();
    if (missionKind == 2)
    {
      action = null;
    }
    else
    {
      // w() == 1 missions skip the accepted and progress checks entirely, so only the NPC match
      // decides.
      if (missionKind == 1)
      {
        o.a();
        if (!isRewardNpc)
          return new a.a.g.b.b((byte)1, "Cannot directly complete mission here!!", (byte)0);
        return new a.a.g.b.b(mission.n(), (byte)3);
      }
      if (player.isMissionAccepted(missionID))
      {
        if (!isRewardNpc)
          return new a.a.g.b.b(mission.o(), (byte)1);
        if (canMissionComplete(player, mission))
          action = new a.a.g.b.b(mission.n(), (byte)3);
        else
          action = new a.a.g.b.b(mission.m(), (byte)1);
      }
      else
      {
        if (!isStartNpc)
          return new a.a.g.b.b((byte)1, "Cannot get mission here!!", (byte)0);
        // The checker built above is passed in so canMissionStart does not build a second one.
        if (canMissionStart(player, mission, checker))
          action = new a.a.g.b.b(mission.l(), (byte)2);
        else
          action = new a.a.g.b.b(mission.k(), (byte)4);
      }
    }
    return action;
  }

  /**
   * Returns null when World's player, its data or its mission list is missing.
   */
  public static List getMissionList(byte missionType)
  {
    CPlayer myPlayer = World.instance().myPlayer;
    if (myPlayer == null)
    {
      o.a();
      return null;
    }
    ai playerData = myPlayer.getPlayerData();
    if (playerData == null)
    {
      o.a();
      return null;
    }
    List playerMissions = playerData.C;
    if (playerMissions == null)
    {
      o.a();
      return null;
    }
    ArrayList missionList = new ArrayList();
    Iterator iterator = playerMissions.iterator();
    while (iterator.hasNext())
    {
      am playerMission = (am)iterator.next();
      if (playerMission != null)
      {
        int missionID = playerMission.a;
        a_2 mission = c.a(missionID);
        if (mission == null)
          mission = createBugMission(missionID);
        // a negative type accepts every mission
        if ((missionType < 0) || (missionType == mission.x()))
          missionList.add(mission);
      }
    }
    return missionList;
  }

  /**
   * Slot 0 holds the target of the first default main mission and slot 1 that of the first default
   * non-main mission. Slot 1 is cleared when both point at the same NPC, so the NPC is not marked
   * twice. A null schedule returns both slots null.
   */
  public static TargetData[] getMissionScheduleTarget(MissionSchedule schedule)
  {
    int targetCount = 2;
    TargetData[] targets = new TargetData[targetCount];
    if (schedule == null)
    {
      o.b();
      return targets;
    }
    targets[0] = getMissionTargetData(schedule.getDefaultMainMission()[0]);
    TargetData nonMainTarget = getMissionTargetData(schedule.getDefaultNonMainMission()[0]);
    if (isSameNpcTarget(nonMainTarget, targets[0]))
      nonMainTarget = null;
    targets[1] = nonMainTarget;
    int length = targets.length;
    int i = 0;
    while (true)
    {
      if (i >= length)
        return targets;
      String message = "##### target=" + targets[i];
      o.a();
      i++;
    }
  }

  /**
   * Returns one of three fixed values: the first for a mission not accepted or for null input, and
   * one of the other two for an accepted mission, depending on whether it can complete.
   */
  public static int getMissionSign(CPlayer player, a_2 mission)
  {
    int sign = 2130837991;
    if ((player == null) || (mission == null))
      o.b();
    else if (player.isMissionAccepted(mission.a()))
    {
      if (canMissionComplete(player, mission))
        sign = 2130837996;
      else
        sign = 2130837995;
    }
    return sign;
  }

  /**
   * Statuses 1, 2 and 4 each have their own value. Status 5 shares the value getMissionSign uses
   * for a completable mission. Statuses 3, 7, -1 and any others give 0.
   */
  public static int getMissionSignWithStatus(int status)
  {
    switch (status)
    {
    default:
      return 0;
    case 1:
      return 2130837991;
    case 2:
      return 2130837993;
    case 4:
      return 2130837997;
    // Case 5 has no body, so it leaves the switch and reaches the final return.
    case 5:
    }
    return 2130837996;
  }

  /**
   * Orders missions by start map first: a mission on the current map, per isOnSameMap, comes
   * before one that is not. Then higher p() comes first, then lower ID. Example: two on-map
   * missions at levels 10 and 15 sort the 15 first; at equal level, IDs 3 and 8 sort 3 first. A
   * null mission counts as level 0, ID 0 and off the map.
   */
  private static Comparator getMissionSortComparator()
  {
    if (missionSorter == null)
      missionSorter = new Comparator<a_2>()
      {
        public final int compare(a_2 first, a_2 second)
        {
          int firstLevel = first == null ? 0 : first.p();
          int secondLevel = second == null ? 0 : second.p();
          // missions on the current map come first, then higher level, then lower ID
          int firstOffMap = PlayerMissionManager.isOnSameMap(first) ? 0 : 1;
          int secondOffMap = PlayerMissionManager.isOnSameMap(second) ? 0 : 1;
          if (firstOffMap != secondOffMap)
            return firstOffMap - secondOffMap;
          if (firstLevel != secondLevel)
            return secondLevel - firstLevel;
          int firstID = 0;
          if (first != null)
            firstID = first.a();
          int secondID = 0;
          if (second != null)
            secondID = second.a();
          return firstID - secondID;
        }
      };
    return missionSorter;
  }

  /**
   * Uses World's player; when there is none, the overload returns -1.
   */
  public static int getMissionStatus(int missionID)
  {
    return getMissionStatus(World.instance().myPlayer, missionID);
  }

  /**
   * Completion is checked first, so a completed mission is 7 even when repeatable. A missing
   * definition gives -1. With no record, the result is 3 if the q() condition fails, 1 if the
   * level is enough, otherwise 2. With a record, a w() == 1 mission is 5 at once; others are 5
   * when every target is done, else 4.
   */
  public static int getMissionStatus(CPlayer player, int missionID)
  {
    if (player == null)
      return -1;
    if (player.isMissionCompleted(missionID))
      return 7;
    a_2 mission = c.a(missionID);
    if (mission == null)
      return -1;
    am playerMission = player.getPlayerMission(missionID);
    if (playerMission == null)
    {
      if (!isMissionCondOK(player, mission))
        return 3;
      if (player.get(1) >= mission.p())
        return 1;
      return 2;
    }
    if (mission.w() == 1)
      return 5;
    boolean allDone = isPlayerMissionAllDone(playerMission);
    String message = "pMission=" + playerMission + " isAllDone=" + allDone;
    o.a();
    if (allDone)
      return 5;
    return 4;
  }

  /**
   * Gives an empty string for a null mission or when the status yields no targets; otherwise the
   * joined text from getTargetDataNPC.
   */
  public static String getMissionSubInfo(a_2 mission, int status)
  {
    if (mission == null)
      return "";
    List targetList = getMissionTargetWithStatus(World.instance().myPlayer, mission, status);
    if ((targetList == null) || (targetList.size() == 0))
      return "";
    return new StringBuffer().append(getTargetDataNPC(targetList)).toString();
  }

  /**
   * Returns the first target for World's player at the mission's current status. It returns null
   * for ID 0, for a missing definition and for an empty target list.
   */
  protected static TargetData getMissionTargetData(int missionID)
  {
    if (missionID == 0)
    {
      o.a();
      return null;
    }
    CPlayer myPlayer = World.instance().myPlayer;
    a_2 mission = c.a(missionID);
    if (mission == null)
    {
      String message = "getMissionTargetData: mission is null. id=" + missionID;
      o.a();
      return null;
    }
    List targetList = getOneMissionTargetData(myPlayer, mission);
    if ((targetList == null) || (targetList.size() == 0))
      return null;
    return (TargetData)targetList.get(0);
  }

  /**
   * The player must be non-null. An unaccepted mission gives one start target from e() and g(). A
   * completable mission gives one reward target from d() and i(). Otherwise the method adds one
   * target per unfinished slot. It returns null when the definition or its r() array is missing.
   */
  public static ArrayList getMissionTargetData(CPlayer player, int missionID)
  {
    a_2 mission = c.a(missionID);
    if (mission == null)
      return null;
    ArrayList targetList = new ArrayList();
    if (!player.isMissionAccepted(missionID))
    {
      TargetData startTarget = new TargetData();
      startTarget.setTargetData(mission.e(), mission.g(), missionID, player);
      targetList.add(startTarget);
      return targetList;
    }
    if (canMissionComplete(player, missionID))
    {
      TargetData rewardTarget = new TargetData();
      rewardTarget.setTargetData(mission.d(), mission.i(), missionID, player);
      targetList.add(rewardTarget);
      return targetList;
    }
    b[] targets = mission.r();
    if (targets == null)
      return null;
    // Reads slots 0 to 3 of r(), so that array must have at least four entries.
    for (byte index = 0; ; index = (byte)(index + 1))
    {
      if (index >= 4)
        return targetList;
      b target = targets[index];
      // Skips empty or finished slots, and slots with a map or NPC ID of zero or below.
      if ((target == null) || (isOneTargetDone(player, missionID, index)) || (target.d <= 0) || (target.e <= 0))
        continue;
      TargetData missionTarget = new TargetData();
      // setTargetData takes an array of NPC IDs, as g() and i() supply above, so the single NPC is
      // wrapped in a one-element array.
      int[] npcIDs = new int[1];
      npcIDs[0] = target.e;
      missionTarget.setTargetData(target.d, npcIDs, missionID, player);
      targetList.add(missionTarget);
    }
  }

  /**
   * Returns a new empty list whatever the schedule holds.
   */
  public static List getMissionTargetData(MissionSchedule schedule)
  {
    return new ArrayList();
  }

  /**
   * Statuses 1 and 2 give a start target, 5 a reward target and 4 the unfinished targets; any
   * other status gives an empty list.
   */
  public static List getMissionTargetWithStatus(CPlayer player, a_2 mission, int status)
  {
    ArrayList targetList = new ArrayList();
    if ((1 == status) || (2 == status))
      addMissionStartTarget(player, mission, status, targetList);
    else if (5 == status)
      addMissionRewardTarget(player, mission, status, targetList);
    else if (4 == status)
      addMissionTarget(player, mission, status, targetList);
    return targetList;
  }

  /**
   * When g.a yields null, the name is "N" followed by the ID, for example "N42".
   */
  public static String getNPCName(int npcID)
  {
    a.a.c.a.c npc = g.a(npcID);
    if (npc == null)
      return "N" + npcID;
    return npc.e;
  }

  /**
   * Walks the whole r() array. It keeps slots with a nonzero a, not yet done, and a positive map
   * and NPC. Only the first slot per NPC is kept. Example: if slots 0 and 2 are both unfinished at
   * NPC 40, only slot 0 is returned.
   */
  public static List getNotDoneTargetList(CPlayer player, a_2 mission)
  {
    if ((player == null) || (mission == null))
      return null;
    int missionID = mission.a();
    b[] targets = mission.r();
    if (targets == null)
      return null;
    HashSet seenNpcIDs = new HashSet();
    ArrayList notDoneTargets = new ArrayList();
    int i = 0;
    while (true)
    {
      if (i >= targets.length)
        return notDoneTargets;
      b target = targets[i];
      // A slot with a == 0 is skipped here; isOneTargetDone also counts such slots as done.
      if ((target != null) && (target.a != 0))
      {
        boolean done = isOneTargetDone(player, missionID, (byte)i);
        String message = "isDone=" + done + " i=" + i;
        o.a();
        if ((!done) && (target.d > 0) && (target.e > 0))
        {
          int npcID = target.e;
          int mapID = target.d;
          // only one target per NPC
          if (!seenNpcIDs.contains(npcID))
          {
            seenNpcIDs.add(npcID);
            notDoneTargets.add(target);
          }
        }
      }
      i++;
    }
  }

  /**
   * The status comes from getMissionStatus for World's player, while the targets are built for the
   * player passed in.
   */
  public static List getOneMissionTargetData(CPlayer player, a_2 mission)
  {
    if ((mission == null) || (player == null))
      return null;
    int status = getMissionStatus(mission.a());
    String message = "getOneMissionTargetData: status=" + status + " missionID=" + mission.a();
    o.a();
    return getMissionTargetWithStatus(player, mission, status);
  }

  /**
   * A seekMission result of zero or below means there is nothing to show, so null is returned.
   */
  public static TargetData getScheduleTargetNew(MissionSchedule schedule)
  {
    if (schedule == null)
      return null;
    int missionID = schedule.seekMission();
    if (missionID <= 0)
      return null;
    return getMissionTargetData(missionID);
  }

  /**
   * The label comes from the first entry's type and is used for the whole list. Each non-null
   * entry adds its map name, a space and its name in parentheses. A separator character goes
   * before every entry except the first one written. Null entries add nothing, not even a
   * separator.
   */
  public static String getTargetDataNPC(List targetList)
  {
    if ((targetList == null) || (targetList.size() == 0))
      return "";
    byte type = ((TargetData)targetList.get(0)).type;
    StringBuffer buffer = new StringBuffer();
    buffer.append(TargetData.getTypeName(type));
    buffer.append("\uff1a");
    Iterator iterator = targetList.iterator();
    boolean first = true;
    while (iterator.hasNext())
    {
      TargetData targetData = (TargetData)iterator.next();
      if (targetData == null)
        continue;
      if (!first)
        buffer.append("\uff0c");
      buffer.append(targetData.getMapName());
      buffer.append(" ");
      buffer.append("(");
      buffer.append(targetData.name);
      buffer.append(")");
      first = false;
    }
    return buffer.toString();
  }

  /**
   * Reads from the player data's i method rather than CPlayer.isMissionAccepted; false when the
   * player or data is missing.
   */
  public static boolean isAccepted(int missionID)
  {
    CPlayer myPlayer = World.instance().myPlayer;
    if (myPlayer == null)
    {
      o.b();
      return false;
    }
    ai playerData = myPlayer.getPlayerData();
    if (playerData == null)
    {
      o.b();
      return false;
    }
    return playerData.i(missionID);
  }

  /**
   * Checks only the level against p(), not the q() condition.
   */
  public static boolean isLevelOk(int missionID)
  {
    CPlayer myPlayer = World.instance().myPlayer;
    a_2 mission = c.a(missionID);
    return (myPlayer != null) && (mission != null) && (myPlayer.get(1) >= mission.p());
  }

  /**
   * The mission must be non-null, because q() is read without a check.
   */
  public static boolean isMissionCondOK(CPlayer player, a_2 mission)
  {
    CModelChecker checker = new CModelChecker();
    checker.setModel(player);
    return checker.isSatisfy(mission.q());
  }

  /**
   * Compares the mission's e() start map with u.a(World.mapID); a start map of zero or below never
   * counts as the same map.
   */
  public static boolean isOnSameMap(a_2 mission)
  {
    if (mission == null)
      return false;
    int mapID = mission.e();
    if ((mapID > 0) && (u.a(World.mapID) == mapID))
      return true;
    return false;
  }

  /**
   * False when there is no player or the player holds no record for the mission.
   */
  public static boolean isOneTargetDone(CPlayer player, int missionID, byte targetIndex)
  {
    if (player == null)
      return false;
    am playerMission = player.getPlayerMission(missionID);
    if (playerMission != null)
      return isOneTargetDone(playerMission, targetIndex);
    return false;
  }

  /**
   * A missing definition, a null r() array or an out-of-range index gives false. A null slot, or a
   * slot with a == 0, counts as done. Otherwise the record's a(index) count must reach c. Example:
   * with c = 5, a count of 5 is done and 4 is not.
   */
  public static boolean isOneTargetDone(am playerMission, byte targetIndex)
  {
    if (playerMission == null)
      return false;
    a_2 mission = c.a(playerMission.a);
    if (mission == null)
      return false;
    b[] targets = mission.r();
    if ((targets == null) || (targetIndex < 0) || (targetIndex >= targets.length))
      return false;
    b target = targets[targetIndex];
    if (target == null)
      return true;
    if (target.a == 0)
      return true;
    if (playerMission.a(targetIndex) >= target.c)
      return true;
    return false;
  }

  /**
   * Checks exactly slots 0 to 3 and stops at the first one that is not done.
   */
  public static boolean isPlayerMissionAllDone(am playerMission)
  {
    for (byte index = 0; index < 4; index = (byte)(index + 1))
    {
      if (!isOneTargetDone(playerMission, index))
        return false;
    }
    return true;
  }

  /**
   * False if either side is null, so a cleared slot never matches.
   */
  protected static boolean isSameNpcTarget(TargetData first, TargetData second)
  {
    return (first != null) && (second != null) && (first.npcID == second.npcID);
  }

  public static boolean isTestMission(int missionID)
  {
    return (missionID >= TEST_MISSION_START) && (missionID <= TEST_MISSION_END);
  }

  /**
   * Appends the non-null entries of source in order; callers pass a non-null target list.
   */
  public static void mergerArrayList(ArrayList target, ArrayList source)
  {
    if (target == null)
      target = new ArrayList();
    if (source != null)
    {
      Iterator iterator = source.iterator();
      while (iterator.hasNext())
      {
        TargetData targetData = (TargetData)iterator.next();
        if (targetData == null)
          continue;
        target.add(targetData);
      }
    }
  }

  /**
   * Sets the next main mission, then refreshes only the main schedule path.
   */
  public static void setNextMainMission(CPlayer player, int missionID)
  {
    if (player == null)
    {
      o.b();
      return;
    }
    player.setNextMissionID(missionID);
    updateScheduleMission(World.instance().schedule, true);
  }

  /**
   * Same lookup and guards as addPlayerMissionTarget, but calls the record's b method.
   */
  public static void setPlayerMissionTarget(CPlayer player, int missionID, int targetIndex, int amount)
  {
    if (player == null)
    {
      String message = "setMissionTarget, player is null, missionID=" + missionID;
      o.b();
      return;
    }
    am playerMission = player.getPlayerMission(missionID);
    if (playerMission == null)
    {
      String message = "setMissionTarget, pMission not in playermissionList, missionID=" + missionID;
      o.b();
      return;
    }
    playerMission.b(targetIndex, amount);
  }

  /**
   * Refreshes the main path first, then the normal and daily path.
   */
  public static void setupMissionSchedule()
  {
    MissionSchedule schedule = World.instance().schedule;
    updateScheduleMission(schedule, true);
    updateScheduleMission(schedule, false);
  }

  /**
   * Always returns false after calling updateMainMissionToSchedule.
   */
  public static boolean setupMissionSchedule(MissionSchedule schedule)
  {
    updateMainMissionToSchedule(schedule);
    return false;
  }

  /**
   * Sorts the given list in place with the shared comparator.
   */
  public static void sortMissionList(List missionList)
  {
    Collections.sort(missionList, getMissionSortComparator());
  }

  private static void updateMainMissionToSchedule(MissionSchedule schedule)
  {
    if (schedule != null)
    {
      CPlayer myPlayer = World.instance().myPlayer;
      if (myPlayer != null)
        myPlayer.getNextMissionID();
    }
  }

  /**
   * Writes a (current, next) pair: an accepted ID 12 becomes (12, 0) and an unaccepted one becomes
   * (0, 12).
   */
  public static void updateScheduleMainMission(MissionSchedule schedule, int missionID)
  {
    if (schedule == null)
    {
      o.a();
      return;
    }
    boolean accepted = isAccepted(missionID);
    // an accepted mission is the current one, otherwise it is the next one to take
    schedule.setMainMission(accepted ? missionID : 0, accepted ? 0 : missionID);
  }

  /**
   * Both paths start with updateLastAcceptMission. The non-main path takes the accepted lists from
   * getMissionList types 1 and 2. It fills the acceptable lists only once canOpenNonMainMission
   * allows; before that, they stay empty and only accepted missions reach the schedule.
   */
  public static void updateScheduleMission(MissionSchedule schedule, boolean mainMission)
  {
    CPlayer myPlayer = World.instance().myPlayer;
    if ((myPlayer == null) || (schedule == null))
      return;
    schedule.updateLastAcceptMission();
    if (mainMission)
    {
      updateScheduleMainMission(schedule, myPlayer.getNextMissionID());
      return;
    }
    ArrayList acceptableNormal = new ArrayList();
    ArrayList acceptableDaily = new ArrayList();
    List acceptedNormal = getMissionList((byte)1);
    List acceptedDaily = getMissionList((byte)2);
    if (canOpenNonMainMission())
      findAcceptableMissions(acceptableNormal, acceptableDaily, myPlayer);
    updateScheduleNonMainMission(schedule, (byte)1, acceptedNormal, acceptableNormal);
    updateScheduleNonMainMission(schedule, (byte)2, acceptedDaily, acceptableDaily);
  }

  public static void updateScheduleMission(boolean mainMission)
  {
    updateScheduleMission(World.instance().schedule, mainMission);
  }

  /**
   * Chooses the main path when the mission's x() is 0; a null schedule or missing definition stops
   * the refresh.
   */
  public static void updateScheduleMissionForMissionID(int missionID)
  {
    MissionSchedule schedule = World.instance().schedule;
    if (schedule == null)
    {
      String message = "updateScheduleMissionForMissionID: schedule is null, missionID=" + missionID;
      o.b();
      return;
    }
    a_2 mission = c.a(missionID);
    if (mission == null)
    {
      String message = "updateScheduleMissionForMissionID: mission is null, missionID=" + missionID;
      o.b();
      return;
    }
    updateScheduleMission(schedule, mission.x() == 0);
  }

  /**
   * Turns the missions into ID lists. Acceptable IDs that are already accepted are dropped, so no
   * ID is in both lists. Example: accepted {4, 9} and acceptable {9, 11} give ([4, 9], [11]).
   * Types other than 1 and 2 leave the schedule unchanged.
   */
  public static void updateScheduleNonMainMission(MissionSchedule schedule, byte missionType, List acceptedMissions, List acceptableMissions)
  {
    if (schedule == null)
    {
      o.a();
      return;
    }
    if (acceptedMissions == null)
      acceptedMissions = new ArrayList();
    if (acceptableMissions == null)
      acceptableMissions = new ArrayList();
    ArrayList acceptedIDs = new ArrayList();
    ArrayList acceptableIDs = new ArrayList();
    HashSet acceptedIDSet = new HashSet();
    Iterator acceptedIterator = acceptedMissions.iterator();
    while (acceptedIterator.hasNext())
    {
      a_2 acceptedMission = (a_2)acceptedIterator.next();
      if (acceptedMission == null)
        continue;
      Integer acceptedID = Integer.valueOf(acceptedMission.a());
      acceptedIDs.add(acceptedID);
      acceptedIDSet.add(acceptedID);
    }
    Iterator acceptableIterator = acceptableMissions.iterator();
    while (acceptableIterator.hasNext())
    {
      a_2 acceptableMission = (a_2)acceptableIterator.next();
      if (acceptableMission == null)
        continue;
      Integer acceptableID = Integer.valueOf(acceptableMission.a());
      if (acceptedIDSet.contains(acceptableID))
        continue;
      acceptableIDs.add(acceptableID);
    }
    if (1 == missionType)
    {
      schedule.setNormalMission(acceptedIDs, acceptableIDs);
      return;
    }
    if (2 == missionType)
    {
      schedule.setDailyMission(acceptedIDs, acceptableIDs);
      return;
    }
  }
}
