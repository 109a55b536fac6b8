/*
 * Runs the world-map stage: stageLogic drives a per-frame update, and handleAction turns UI
 * actions into local work or server requests. In doStateGame each frame advances the World
 * singleton and syncs, then runs a fixed series of checks. Each check compares shared state, such
 * as the move-commit timer, the last committed and displayed coordinates, the battle and dungeon
 * flags on World, and the pending mission ID in FindPathMgr, and acts once when it changes. Most
 * action helpers read int0, int1 or object0, send one MsgSender request and start loading only if
 * the send returned true.
 */
package com.garladex.stage;

import a.a.a.e;
import a.a.c.c.f;
import a.a.c.c.i;
import a.a.c.c.j;
import a.a.d.a_2;
import a.a.d.d;
import a.a.l.b.c;
import a.a.o.o;
import a.a.o.q;

import android.graphics.Point;
import android.graphics.PointF;

import com.garladex.action.MoveAction;
import com.garladex.audio.GameMusic;
import com.garladex.common.ClientVersion;
import com.garladex.common.GameCommon;
import com.garladex.data.CGameData;
import com.garladex.data.CModel;
import com.garladex.data.CNPC;
import com.garladex.data.CPlayer;
import com.garladex.data.ChatMgr;
import com.garladex.data.ModelQueueMgr;
import com.garladex.data.SpeakerMgr;
import com.garladex.event.GameEventManager;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.main.GameView;
import com.garladex.mission.PlayerMissionManager;
import com.garladex.network.MsgSender;
import com.garladex.network.Network;
import com.garladex.resUpdate.AsyncDownload.AsyncDownloadListener;
import com.garladex.resUpdate.AsyncDownload.AsyncDownloader;
import com.garladex.resUpdate.AsyncDownload.AsyncDownloader.DownloaderState;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.world.NewWorldView;
import com.garladex.view.world.WorldViewRenderer;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.world.FindPathMgr;
import com.garladex.world.RewardAniMgr;
import com.garladex.world.TargetData;
import com.garladex.world.World;

import empire.common.data.au;
import empire.common.data.s;
import empire.common.data.u;
import empire.common.f.ak;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds a two-value state: 0 runs the full game frame and 1 runs only the world update and sync.
 * The constructor leaves it at 0, and ACTION_WORLD_START_GAME sets it back to 0.
 */
public class WorldStage extends GameStage {
   /**
    * commitMove compares against the literal 1.0F rather than this constant, so changing only this
    * value does not change the commit threshold.
    */
   public static final float MOVE_COMMIT_INTERVAL = 1.0F;
   public static final byte STATE_GAME = 0;
   public static final byte STATE_OPENING = 1;
   /**
    * The neighbouring cell last computed in actionMove for a non-click move; it is overwritten
    * only when a different cell is computed.
    */
   int lastX;
   int lastY;
   /**
    * stageLogic maps 0 to doStateGame and 1 to doStateCreatePlayer; any other value does nothing
    * and returns 0.
    */
   private byte state = 0;
   /**
    * Starts at -1, so the first comparison in commitMove differs from any non-negative position
    * and the first position is sent.
    */
   public int lastCommitGX = -1;
   public int lastCommitGY = -1;
   /**
    * Delta accumulated since the last commit; it returns to 0 only when the threshold is passed
    * while the connector check succeeds.
    */
   float moveCommitTime = 0.0F;
   /**
    * The position last pushed to the view by checkCoordinateUpdate; -1 forces the first push.
    */
   int displayMapX = -1;
   int displayMapY = -1;


   /**
    * super(2) passes a stage code to GameStage. The World create-player flag is cleared, and
    * SpeakerMgr is created only while GameCommon.isSpeakerMgrInited is false.
    */
   public WorldStage() {
      super(2);
      if(World.isCreatePlayer) {
         World.isCreatePlayer = false;
      }

      if(!GameCommon.isSpeakerMgrInited) {
         // creates the speaker manager on first use
         SpeakerMgr.instance();
         GameCommon.isSpeakerMgrInited = true;
      }

      // This runs for every new WorldStage, not only the first, so the speaker main view is shown
      // again each time the stage is built.
      GameViewHelper.showAllSpeakerView(SpeakerMgr.instance().getSpeakerMainView());

   }

   /**
    * Sends an accept for the mail ID in int0. Loading starts only when the send reports success.
    */
   private void actionAcceptMail(a_2 action) {
      if(action != null && MsgSender.sendAcceptMail(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * Accepts mission int0. A successful send starts loading; nothing here sets up auto-pathing for
    * the new mission.
    */
   private void actionAcceptMission(a_2 action) {
      int missionID = action.int0;
      String message = "actionAcceptMission: mission=" + missionID;
      o.a();
      if(MsgSender.sendMissionAccept(missionID)) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * The event to finish arrives in object0. Only an instance of i is completed; null or any other
    * type stops the whole event manager instead.
    */
   private void actionAcceptMissionEnd(a_2 action) {
      Object event = action.object0;
      if(event == null) {
         o.b();
         GameEventManager.instance().stop();
      } else if(event instanceof i) {
         GameEventManager.instance().completeEvent((i)event);
      } else {
         o.b();
         GameEventManager.instance().stop();
      }
   }

   /**
    * Only asks the default view to update with code 24; when no view exists yet the action is
    * ignored.
    */
   private void actionAddMailView() {
      if(this.view != null) {
         this.updateDefaultView(24, (Object)null);
      }

   }

   /**
    * int0 is the target player and int1 the relation type, which is narrowed to byte, so values
    * above 127 wrap.
    */
   private void actionAddRelation(a_2 action) {
      if(action != null) {
         int playerID = action.int0;
         int relationType = action.int1;
         if(MsgSender.sendAddRelation((byte)relationType, playerID)) {
            GameViewHelper.startLoading();
         }
      }

   }

   /**
    * A successful join request shows a toast instead of starting loading, the same as invites and
    * PK requests.
    */
   private void actionApplyTeam(a_2 action) {
      if(MsgSender.sendReqJoin(action.int0)) {
         AlertHelper.showToast("请求已发送");
      }

   }

   private void actionAppointLeader(a_2 action) {
      if(MsgSender.sendAppoint(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * c.a returns a result or null; null shows nothing, a negative field a shows the result's own
    * message g, and any other value shows the fixed prompt.
    */
   private void actionBindMail(String mail, boolean bind) {
      a.a.l.b.a_2 result = c.a(mail, bind);
      if(result != null) {
         if(result.a < 0) {
            AlertHelper.showToast(result.g);
         } else {
            AlertHelper.showToast("请登录邮箱完成绑定或解绑操作。");
         }
      }
   }

   /**
    * Browses with the fixed arguments 1, 20 and 0, and int0 narrowed to byte as the last argument.
    */
   private void actionBorwseMail(a_2 action) {
      if(action != null && MsgSender.sendBrowseMail((byte)1, (byte)20, 0, (byte)action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionBrowseDetailed(a_2 action) {
      if(action != null && MsgSender.sendGetPlayerInfo(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionBrowseLoginReward() {
      if(MsgSender.sendBrowseLoginRewardNew()) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * object0 must be an au whose field a is the buff ID; it is bought from the shop whose ID
    * CGameData currently holds. A null buff or a failed send skips loading.
    */
   private void actionBuyBuff(a_2 action) {
      au buff = (au)action.object0;
      if(buff == null) {
         o.b();
      } else {
         int shopID = CGameData.instance().getShopID();
         int buffID = buff.a;
         if(!MsgSender.sendBuyWorldBuff(shopID, buffID)) {
            String message = "sendBuyWorldBuff, not ok, buff=" + buffID;
            o.b();
         } else {
            GameViewHelper.startLoading();
         }

      }
   }

   /**
    * Ignores the action's fields; the request carries no arguments.
    */
   private void actionBuyEnergy(a_2 action) {
      if(MsgSender.sendBuyEnergy()) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * Sends int0 and int1 unchanged to the soldier purchase request.
    */
   private void actionBuySoldier(a_2 action) {
      if(action != null && MsgSender.sendBuySoldier(action.int0, action.int1)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionChat(a_2 action) {
      if(action != null && MsgSender.sendFriendJump(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionDelMail(a_2 action) {
      if(action != null && MsgSender.sendDeleteMail(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * Sends the packet built by ak.b directly and starts loading with no success check, unlike the
    * MsgSender-based helpers.
    */
   private void actionDeleteMission(a_2 action) {
      Network.send(ak.b(action.int0));
      GameViewHelper.startLoading();
   }

   private void actionDismissSoldier(a_2 action) {
      if(action != null && MsgSender.sendRemoveSoldier(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionDissolveTeam(a_2 action) {
      if(MsgSender.sendDissolve(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionDungeonIn(a_2 action) {
      if(MsgSender.sendJumpDungeonIn(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * Starts pathfinding to cell (int1, int2) on map int0, then calls resetNoBattleTime on the
    * world.
    */
   private void actionFindGXGYPath(a_2 action) {
      if(action != null) {
         int mapID = action.int0;
         int gx = action.int1;
         int gy = action.int2;
         FindPathMgr.instance().startFindPath(mapID, gx, gy);
         World.instance().resetNoBattleTime();
      }

   }

   /**
    * object0 must be an int array of NPC IDs. findNPCPath either fires a nearby NPC's event at
    * once or starts pathfinding.
    */
   private void actionFindNPCPath(a_2 action) {
      if(action != null) {
         int mapID = action.int0;
         int[] npcIDList = (int[])action.object0;
         o.a();
         this.findNPCPath(mapID, npcIDList);
         World.instance().resetNoBattleTime();
      }

   }

   private void actionFollowLeader(a_2 action) {
      if(MsgSender.sendFollow(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionForcePK(a_2 action) {
      if(MsgSender.sendForcePKStart(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionGetDungeonReward(a_2 action) {
      if(MsgSender.sendGetDungeonRewrad(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionGetLoginReward() {
      if(MsgSender.sendGetLoginReward()) {
         GameViewHelper.startLoading();
      }

   }

   private void actionGetLoginRewardNew() {
      if(MsgSender.sendGetLoginRewardNew()) {
         GameViewHelper.startLoading();
      }

   }

   private void actionGetRelationList(a_2 action) {
      if(action != null && MsgSender.sendBrowseRelation()) {
         GameViewHelper.startLoading();
      }

   }

   private void actionInviteTeam(a_2 action) {
      if(MsgSender.sendReqInvite(action.int0)) {
         AlertHelper.showToast("请求已发送");
      }

   }

   private void actionJumpFriend(a_2 action) {
      if(action != null && MsgSender.sendFriendJump(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionKickTeam(a_2 action) {
      if(MsgSender.sendKick(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * Leaves by using the map ID from World.mapInfo, not any field of the action; with no map info
    * loaded, nothing is sent.
    */
   private void actionLeaveDungeon(a_2 action) {
      if(action != null) {
         u mapInfo = World.instance().mapInfo;
         if(mapInfo != null && MsgSender.sendJumpDungeonOut(mapInfo.a)) {
            GameViewHelper.startLoading();
         }
      }

   }

   private void actionLeaveTeam(a_2 action) {
      if(MsgSender.sendLeave(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * Sends a move with the current position before the logout message, so the server gets the
    * latest coordinates even if the timed commit has not fired yet. With no player, nothing is
    * sent and no loading starts.
    */
   private void actionLogout() {
      CPlayer myPlayer = World.instance().myPlayer;
      if(myPlayer != null) {
         int gx = myPlayer.get(11);
         int gy = myPlayer.get(12);
         MsgSender.sendMove(myPlayer.getFullMapID(), gx, gy);
         MsgSender.sendLogout();
         GameViewHelper.startLoading();
      }

   }

   /**
    * Sends a packet built from the bag entry's b_3 and item ID int0. It then stores the player's
    * next mission ID as lastAcceptMissionID, which updateAutoFindPathLogic consumes on a later
    * frame.
    */
   private void actionMissionEquip(a_2 action) {
      if(action != null) {
         int itemID = action.int0;
         empire.common.data.c bag = World.instance().getMyPlayerBag();
         if(bag != null) {
            Network.send(empire.common.f.c.a(bag.a(itemID).b_3, itemID));
            int nextMissionID = World.instance().myPlayer.getNextMissionID();
            FindPathMgr.instance().lastAcceptMissionID = nextMissionID;
         }
      }

   }

   /**
    * A team member that follows its leader does not move itself; only the target-point animation
    * plays with false. Any other model goes through modelMove.
    */
   private void actionMove(MoveAction action) {
      int modelID = action.getModelID();
      CModel model = World.instance().getModel(modelID);
      if(model == null) {
         String message = "handle ACTION_MOVE, model is null, modelID =" + modelID;
         o.b();
         return;
      }

      if(model.isTeamMember() && model.isFollow()) {
         WorldViewRenderer.instance().targetPointAni.play(false);
      } else {
         this.modelMove(model, action);
         ArrayList moveList = model.moveList;
         if(moveList != null && moveList.size() > 0) {
            ((Integer)moveList.get(-1 + moveList.size())).intValue();
            action.getTargetGX();
            action.getTargetGY();
            // For moves that are not click moves, the cell one step from the current position in
            // the action's direction is stored in lastX and lastY whenever it differs from the
            // stored one.
            if(!model.isClickMove) {
               Point nextPoint = q.b(model.get(11), model.get(12), action.getDir());
               int x = nextPoint.x;
               int y = nextPoint.y;
               if(this.lastX != x || this.lastY != y) {
                  this.lastX = x;
                  this.lastY = y;
                  action.getDir();
               }
            }
         }

      }
   }

   /**
    * Only an f in object0 completes the dialog. Unlike the menu and accept-end cases, null or
    * another type leaves the event manager running.
    */
   private void actionNPCDialogEnd(a_2 action) {
      if(action != null) {
         if(action.object0 == null) {
            o.b();
         } else if(action.object0 instanceof f) {
            this.completeDialogEvent((f)action.object0);
         } else {
            o.b();
         }
      }
   }

   /**
    * The choice index in int0 is written into the j event before it is completed, so completion
    * sees the chosen option. Every other shape of action stops the event manager.
    */
   private void actionNPCMenuEnd(a_2 action) {
      if(action == null) {
         GameEventManager.instance().stop();
      } else if(action.object0 == null) {
         o.b();
         GameEventManager.instance().stop();
      } else if(action.object0 instanceof j) {
         j choiceEvent = (j)action.object0;
         int choice = action.int0;
         choiceEvent.c(choice);
         this.completeDialogEvent(choiceEvent);
      } else {
         String message = "handleNPCDialogEndAction, obj is not a MultiChoiceEvent:" + action.object0;
         o.b();
         GameEventManager.instance().stop();
      }
   }

   /**
    * Only records the private-chat target and sets the input channel to 2; handleAction then
    * returns 4 for this action.
    */
   private void actionPrivateChat(a_2 action) {
      if(action != null) {
         int playerID = action.int0;
         String playerName = action.string0;
         ChatMgr.instance().privateChatPlayerID = playerID;
         ChatMgr.instance().privateChatPlayerName = playerName;
         ChatMgr.instance().inputChannel = 2;
      }

   }

   private void actionReadMail(a_2 action) {
      if(action != null) {
         MsgSender.sendReadMail(action.int0);
      }

   }

   private void actionRejectMail(a_2 action) {
      if(action != null && MsgSender.sendRejectMail(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionRemoveRelation(a_2 action) {
      if(action != null && MsgSender.sendRemoveRelation(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * The new name in string0 is sent unchecked; validation, if any, is left to MsgSender or the
    * server.
    */
   private void actionRename(a_2 action) {
      if(action != null) {
         String newName = action.string0;
         if(MsgSender.sendRename(newName)) {
            GameViewHelper.startLoading();
         }
      }

   }

   private void actionRequestPK(a_2 action) {
      if(MsgSender.sendRequestPK(action.int0)) {
         AlertHelper.showToast("请求已发送");
      }

   }

   private void actionResetDungeon(a_2 action) {
      if(MsgSender.sendResetDungeon(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * Requests a map reset with no arguments; loading starts only on a successful send.
    */
   private void actionResetMap() {
      if(MsgSender.sendResetMap()) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * The result of the send is ignored and no loading starts, unlike the initial browse.
    */
   private void actionSendBrowseLast(a_2 action) {
      if(action == null) {
         o.a();
      } else {
         MsgSender.sendBrowseMail((byte)1, (byte)10, 0, (byte)0);
      }
   }

   /**
    * Continues from mail ID int0 with first argument 2, and int1 and int2 are narrowed to byte.
    * Example: int0=500, int1=10, int2=0 sends (2, 10, 500, 0).
    */
   private void actionSendBrowseNext(a_2 action) {
      if(action == null) {
         o.a();
      } else {
         int lastMailID = action.int0;
         MsgSender.sendBrowseMail((byte)2, (byte)action.int1, lastMailID, (byte)action.int2);
      }
   }

   private void actionSendBrowseNotice() {
      if(MsgSender.sendBrowseNotice()) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * object0 must be an s; only its field g is sent, together with the type in int0 narrowed to
    * byte.
    */
   private void actionSendGMMail(a_2 action) {
      if(action == null) {
         o.a();
      } else {
         Object mailObject = action.object0;
         if(mailObject == null) {
            o.a();
         } else {
            s mail = (s)mailObject;
            int type = action.int0;
            String message = "tyep is " + type;
            o.a();
            if(MsgSender.sendGMMail((byte)type, mail.g)) {
               GameViewHelper.startLoading();
            }
         }
      }
   }

   private void actionSendMail(a_2 action) {
      if(action == null) {
         o.a();
      } else {
         Object mailObject = action.object0;
         if(mailObject == null) {
            o.a();
         } else {
            s mail = (s)mailObject;
            if(MsgSender.sendMail(mail)) {
               GameViewHelper.startLoading();
            }
         }
      }
   }

   /**
    * int1 is narrowed to byte as the chosen item index, so values outside -128..127 wrap; for
    * example, 130 becomes -126.
    */
   private void actionSubmitMission(a_2 action) {
      int missionID = action.int0;
      byte itemIdx = (byte)action.int1;
      String message = "complete mission, missionID=" + missionID + " itemIdx=" + (int)itemIdx;
      o.c();
      if(MsgSender.sendMissionComplete(missionID, itemIdx)) {
         GameViewHelper.startLoading();
      }

   }

   private void actionToLadder() {
      if(MsgSender.sendLadderGetInfo()) {
         GameViewHelper.startLoading();
      }

   }

   private void actionUnFollowLeader(a_2 action) {
      if(MsgSender.sendUnFollow(action.int0)) {
         GameViewHelper.startLoading();
      }

   }

   /**
    * Completes the dialog with false, then pushes the manager's new current event to the view with
    * code 45 before starting it.
    */
   private void completeDialogEvent(f event) {
      GameEventManager manager = GameEventManager.instance();
      manager.completeEvent((a.a.c.c.GameEvent) event, false);
      this.updateDefaultView(45, manager.getCurrentEvent());
      manager.startCurrentEvent();
   }

   /**
    * A reduced frame for state 1 that advances the world and syncs with the same delta, skipping
    * every check in doStateGame.
    */
   private void doStateCreatePlayer() {
      float delta = d.b().d();
      World.instance().update(delta);
      this.sync(delta);
   }

   /**
    * Delta is read once from d.b().d() and shared by every step, so all timers advance by the same
    * amount in a frame.
    */
   private void doStateGame() {
      float delta = d.b().d();
      World world = World.instance();
      world.update(delta);
      this.sync(delta);
      // playerDieLogic and commitMove run after update and sync, so the committed position
      // reflects this frame's movement.
      world.playerDieLogic();
      this.commitMove(delta);
      this.checkCoordinateUpdate();
      this.battleEndLogic();
      this.findMapEndLogic();
      this.checkDungeonReward();
      this.updateAutoFindPathLogic();
      this.updateIdleTime(delta);
      if(world.isNewbieMap()) {
         // The download's network state advances only while the player is on the newbie map.
         AsyncDownloader.instance().updateNetworkState(delta);
      }

      // Tutorials 14 and 0 are tried every frame; if tutorial 7 starts, any running pathfinding is
      // ended.
      TutorialMgr.instance().startTutorial(14);
      TutorialMgr.instance().startTutorial(0);
      if(TutorialMgr.instance().startTutorial(7)) {
         FindPathMgr.instance().endFindPath();
      }

      this.updateNotificationPanel(delta);
   }

   /**
    * A player who follows a team leader never starts pathing alone, and a null player does
    * nothing. If a listed NPC is nearby (third argument true), its event fires at once; otherwise
    * pathfinding starts toward the list on mapID.
    */
   private void findNPCPath(int mapID, int[] npcIDList) {
      CPlayer myPlayer = World.instance().myPlayer;
      if(myPlayer != null && (!myPlayer.isTeamMember() || !myPlayer.isFollow())) {
         CNPC npc = FindPathMgr.findNearbyNPC(myPlayer, npcIDList, true);
         if(npc != null) {
            GameEventManager.instance().triggerEvent(npc);
         } else {
            FindPathMgr.instance().startFindPath(mapID, npcIDList);
         }
      }
   }

   /**
    * The listener only logs progress and state changes; it does not touch the stage or the world.
    */
   private AsyncDownloadListener getAsyncDownloadListener() {
      return new AsyncDownloadListener() {
         public void onProgress(int progress) {
            String message = "AsyncDownloadListener onProgress progress=" + progress;
            o.a();
         }

         public void onStateChange(DownloaderState downloaderState) {
            String message = "AsyncDownloadListener onStateChange state=" + downloaderState;
            o.a();
         }
      };
   }

   private void refresh() {
      MsgSender.sendWorldUpdate();
   }

   /**
    * Runs only while no event is active. The pending ID is cleared to -1 before any other check,
    * so each ID gets one try. Example: a pending 12 with next mission 12 paths to the first
    * non-null target, while a next mission of 13 just drops it.
    */
   private void updateAutoFindPathLogic() {
      if(!GameEventManager.instance().isEventStarted()) {
         int lastAcceptMissionID = FindPathMgr.instance().lastAcceptMissionID;
         if(lastAcceptMissionID > 0) {
            FindPathMgr.instance().lastAcceptMissionID = -1;
            CPlayer myPlayer = World.instance().myPlayer;
            if(myPlayer != null) {
               int nextMissionID = myPlayer.getNextMissionID();
               if(nextMissionID == lastAcceptMissionID) {
                  ArrayList targetDataList = PlayerMissionManager.getMissionTargetData(myPlayer, nextMissionID);
                  if(targetDataList != null) {
                     Iterator iterator = targetDataList.iterator();

                     // first non-null target of the mission
                     TargetData target;
                     // The loop exits with target null when the list is empty or holds only nulls.
                     while(true) {
                        if(iterator.hasNext()) {
                           TargetData candidate = (TargetData)iterator.next();
                           if(candidate == null) {
                              continue;
                           }

                           target = candidate;
                           break;
                        }

                        target = null;
                        break;
                     }

                     if(target != null) {
                        int mapID = target.getMapID();
                        int[] npcIDList = target.getNpcIDList();
                        this.findNPCPath(mapID, npcIDList);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Idle time grows only while no event, popup, pathfinding or tutorial is active, and any of
    * those resets it. At 5.0 it starts tutorial 1 and resets, so with deltas of 0.5 the hint fires
    * after ten idle frames. this.view must be a GameView for the cast.
    */
   private void updateIdleTime(float delta) {
      World world = World.instance();
      if(GameEventManager.instance().isEventStarted()) {
         world.resetIdleTime();
      } else if(((GameView)this.view).getPopupViewCount() > 0) {
         world.resetIdleTime();
      } else if(FindPathMgr.instance().isFindPath()) {
         world.resetIdleTime();
      } else if(TutorialMgr.instance().isTutorialMode()) {
         world.resetIdleTime();
      } else {
         world.idleTime = world.idleTime + delta;
         if(world.idleTime >= 5.0F) {
            TutorialMgr.instance().startTutorial(1);
            world.resetIdleTime();
         }
      }

   }

   /**
    * The flag is cleared before the view update, so one request causes one update with code 52.
    */
   private void updateNotificationPanel(float delta) {
      NotificationMgr.instance().update(delta);
      if(NotificationMgr.instance().needUpdateNotificatonPanel) {
         NotificationMgr.instance().needUpdateNotificatonPanel = false;
         this.updateDefaultView(52, (Object)null);
      }

   }

   /**
    * State 1 calls e.a() and e.b with the last battle group, then ends the battle event with true;
    * state 2 ends it with false. Any other nonzero value is only cleared. Resetting to 0 means
    * each outcome is handled once.
    */
   public void battleEndLogic() {
      World world = World.instance();
      if(world.battleEndState != 0) {
         byte battleEndState = world.battleEndState;
         if(battleEndState == 1) {
            e.a();
            e.b(World.lastBattleGroup);
            world.battleEventEnded(true);
         } else if(battleEndState == 2) {
            world.battleEventEnded(false);
         }

         world.battleEndState = 0;
      }
   }

   /**
    * Pushes a new Point to the view with code 8 only when the player's position differs from the
    * last pushed one.
    */
   public void checkCoordinateUpdate() {
      CPlayer myPlayer = World.instance().myPlayer;
      if(myPlayer != null) {
         int gx = myPlayer.get(11);
         int gy = myPlayer.get(12);
         if(this.displayMapX != gx || this.displayMapY != gy) {
            this.displayMapX = gx;
            this.displayMapY = gy;
            Point coordinate = new Point(gx, gy);
            this.updateDefaultView(8, coordinate);
         }
      }

   }

   /**
    * A one-shot check: the flag is cleared before the view gets code 21 with the current map ID.
    */
   public void checkDungeonReward() {
      World world = World.instance();
      if(world.showDungeonReward) {
         world.showDungeonReward = false;
         this.updateDefaultView(21, World.instance().mapInfo.a);
      }

   }

   public void clean() {}

   /**
    * Adds delta and, once the total exceeds 1.0 while Network.connector.a() is true, resets the
    * timer and sends the position only if it changed. Example: deltas of 0.4 reach 1.2 on the
    * third frame; an unchanged position sends nothing but still resets the timer. While the
    * connector check fails the total keeps growing, so the next ready frame commits at once.
    */
   public void commitMove(float delta) {
      float commitTime = this.moveCommitTime + delta;
      this.moveCommitTime = commitTime;
      if(this.moveCommitTime > 1.0F && Network.connector.a()) {
         this.moveCommitTime = 0.0F;
         CPlayer myPlayer = World.instance().myPlayer;
         int gx = myPlayer.get(11);
         int gy = myPlayer.get(12);
         if(this.lastCommitGX != gx || this.lastCommitGY != gy) {
            this.lastCommitGX = gx;
            this.lastCommitGY = gy;
            MsgSender.sendMove(myPlayer.getFullMapID(), gx, gy);
         }

      }
   }

   /**
    * Ends pathfinding once the player has stopped moving on the end template map exactly at
    * FindPathMgr's end cell; stopping anywhere else keeps it active.
    */
   public void findMapEndLogic() {
      FindPathMgr mgr = FindPathMgr.instance();
      if(mgr.isFindPath()) {
         CPlayer myPlayer = World.instance().myPlayer;
         if(myPlayer != null && myPlayer.isMoveDone()) {
            int templateMapID = myPlayer.getTemplateMapID();
            int endMapID = mgr.endMapID;
            if(templateMapID == endMapID && myPlayer.get(11) == mgr.endGx && myPlayer.get(12) == mgr.endGy) {
               mgr.endFindPath();
            }
         }
      }

   }

   /**
    * A null action returns 0, so the private helpers never get null from here. Some cases return a
    * nonzero code at once and skip handleReqDataAction. Every other case, including unknown IDs
    * through default, does its own work, sets result to 0 and passes the action to
    * handleReqDataAction.
    */
   public int handleAction(a_2 action) {
      int result;
      if(action == null) {
         result = 0;
      } else {
         switch(action.actionID) {
         case GameAction.ACTION_PLAYER_INFO:
         case GameAction.ACTION_ARRANGE_BAG:
            return 1;
         case GameAction.ACTION_CHAT:
            return 4;
         // There is no break here, so logout falls through to default, which also sets 0 and calls
         // handleReqDataAction.
         case GameAction.ACTION_LOGOUT:
            this.actionLogout();
         default:
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_NPC_DIALOG_END:
            this.actionNPCDialogEnd(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_NPC_MENU_END:
            this.actionNPCMenuEnd(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_REFRESH:
            this.refresh();
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_ACCEPT_MISSION:
            this.actionAcceptMission(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_SUBMIT_MISSION:
            this.actionSubmitMission(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_DELETE_MISSION:
            this.actionDeleteMission(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_FIND_NPC_PATH:
            this.actionFindNPCPath(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_USE_ITEM:
            this.handleUseItemAction(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_BUY_BUFF:
            this.actionBuyBuff(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_ACCEPT_MISSION_END:
            this.actionAcceptMissionEnd(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_END_FIND_MISSION_PATH:
            FindPathMgr.instance().endFindPath();
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_ACTIVITY_LIST:
            // Inline request: loading starts only when the activity list request is sent.
            if(MsgSender.sendActivityList()) {
               GameViewHelper.startLoading();
            }

            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_FORCE_PK:
            this.actionForcePK(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_REQUEST_PK:
            this.actionRequestPK(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_INVITE_TEAM:
            this.actionInviteTeam(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_APPLY_TEAM:
            this.actionApplyTeam(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_LEAVE_TEAM:
            this.actionLeaveTeam(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_FOLLOW_LEADER:
            this.actionFollowLeader(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_UNFOLLOW_LEADER:
            this.actionUnFollowLeader(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_KICK_TEAM:
            this.actionKickTeam(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_APPOINT_LEADER:
            this.actionAppointLeader(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_DISSOLVE_TEAM:
            this.actionDissolveTeam(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_RESET_DUNGEON:
            this.actionResetDungeon(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_DUNGEON_REWARD:
            this.actionGetDungeonReward(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_DUNGEON_IN:
            this.actionDungeonIn(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_RENAME:
            this.actionRename(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_FIND_GXGY_PATH:
            this.actionFindGXGYPath(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_LEAVE_DUNGEON:
            this.actionLeaveDungeon(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_BUY_SOLDIER:
            this.actionBuySoldier(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_DISMISS_SOLDIER:
            this.actionDismissSoldier(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_MISSION_EQUIP:
            this.actionMissionEquip(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_PET:
            return 5;
         case GameAction.ACTION_FORGE:
            return 7;
         case GameAction.ACTION_MAIL_BROWSE:
            this.actionBorwseMail(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_MAIL_READ:
            this.actionReadMail(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_MAIL_REJECT:
            this.actionRejectMail(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_MAIL_DELETE:
            this.actionDelMail(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_ADD_MAIL_VIEW:
            this.actionAddMailView();
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_MAIL_ACCEPT:
            this.actionAcceptMail(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_RELATION_GETLIST:
            this.actionGetRelationList(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_MAIL_SEND:
            this.actionSendMail(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_MAIL_SEND_GM:
            this.actionSendGMMail(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_MAIL_BROWSE_LAST:
            this.actionSendBrowseLast(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_MAIL_BROWSE_NEXT:
            this.actionSendBrowseNext(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_REMOVE_RELATION:
            this.actionRemoveRelation(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_ADD_RELATION:
            this.actionAddRelation(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_FRIEND_JUMP:
            this.actionJumpFriend(action);
            // The view is updated with code 46 whether or not the jump request was sent.
            this.updateDefaultView(46, (Object)null);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_CHAT_PLAYER:
            // Like ACTION_CHAT, this returns 4, but it first records the private-chat target and
            // skips handleReqDataAction.
            this.actionPrivateChat(action);
            return 4;
         case GameAction.ACTION_TO_SEND_MAIL:
            // Passes int0 straight to the view under code 35 without any network request.
            this.updateDefaultView(35, action.int0);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_TRADE:
            return 8;
         case GameAction.ACTION_BROWSE_DETAILED:
            this.actionBrowseDetailed(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_SHOP:
            return 9;
         case GameAction.ACTION_REPAIR_ALL:
            // Inline repair request; loading starts only on a successful send.
            if(MsgSender.sendRepairAllItem()) {
               GameViewHelper.startLoading();
            }

            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_RESET_MAP:
            this.actionResetMap();
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_NOTICE:
            this.actionSendBrowseNotice();
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_BUY_ENERGY:
            this.actionBuyEnergy(action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_WORLD_START_GAME:
            // Returns the stage to state 0, so the next stageLogic call runs doStateGame.
            this.state = 0;
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_TO_MAP_STAGE:
            return 11;
         case GameAction.ACTION_GET_LOGIN_REWARD_NEW:
            this.actionGetLoginRewardNew();
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_LADDER:
            this.actionToLadder();
            result = 0;
            this.handleReqDataAction(action);
            break;
         // Raw IDs 211 and 212 route to the login-reward browse and get requests.
         case 211:
            this.actionBrowseLoginReward();
            result = 0;
            this.handleReqDataAction(action);
            break;
         case 212:
            this.actionGetLoginReward();
            result = 0;
            this.handleReqDataAction(action);
            break;
         case GameAction.ACTION_EXCHANGE_CODE: {
            String exchangeCode = action.string0;
            // The code is sent without checking the result or starting loading.
            MsgSender.sendExchangeCode(exchangeCode);
            result = 0;
            this.handleReqDataAction(action);
            break;
         }
         case GameAction.ACTION_BIND_MAIL: {
            String bindMail = action.string0;
            String message = "ACTION_BIND_MAIL:" + bindMail;
            o.a();
            this.actionBindMail(bindMail, true);
            result = 0;
            this.handleReqDataAction(action);
            break;
         }
         case GameAction.ACTION_UNBIND_MAIL: {
            String unbindMail = action.string0;
            String message = "ACTION_UNBIND_MAIL:" + unbindMail;
            o.a();
            this.actionBindMail(unbindMail, false);
            result = 0;
            this.handleReqDataAction(action);
            break;
         }
         // The action must be a MoveAction, or the cast throws ClassCastException.
         case GameAction.ACTION_MOVE:
            this.actionMove((MoveAction)action);
            result = 0;
            this.handleReqDataAction(action);
            break;
         }
      }

      return result;
   }

   /**
    * Places a pending reward animation at the player's map point and camera depth, resets model
    * queues, starts map music, resets idle time and refreshes all notifications. The download
    * listener is attached only for a newbie client on a newbie map while the download is not done.
    */
   public void init() {
      World world = World.instance();
      if(RewardAniMgr.instance().isHasAni()) {
         PointF myPlayerMapPoint = world.getMyPlayerMapPoint();
         float mapCameraZ = world.getMapCameraZ();
         RewardAniMgr.instance().setPlayPosition(myPlayerMapPoint, mapCameraZ);
      }

      ModelQueueMgr.instance().resetAllModelQueueModel();
      GameMusic.instance().playMapMusic();
      world.resetIdleTime();
      if(ClientVersion.isNewbieVersion() && world.isNewbieMap() && !AsyncDownloader.instance().isDownloadDone) {
         AsyncDownloader downloader = AsyncDownloader.instance();
         AsyncDownloadListener listener = this.getAsyncDownloadListener();
         downloader.setAsyncDownloadListener(listener);
      }

      NotificationMgr.instance().updateAllNotification();
   }

   public void initDefaultView() {
      // The view stored here is the one updateIdleTime later casts to GameView.
      NewWorldView worldView = new NewWorldView(d.i_2);
      this.view = worldView;
   }

   /**
    * Click moves pass the target cell to initMove and play the target-point animation with its
    * result. Direction moves must pass q.a for the current cell and direction. If they pass, the
    * current move is cancelled, the direction is put at the head of moveList and the queue is run.
    * If q.a fails nothing moves, though the no-battle timer was already reset.
    */
   public void modelMove(CModel model, MoveAction action) {
      World world = World.instance();
      world.resetNoBattleTime();
      int targetGX = action.getTargetGX();
      int targetGY = action.getTargetGY();
      int dir = action.getDir();
      if(model.isClickMove) {
         boolean initMove = model.initMove(targetGX, targetGY);
         WorldViewRenderer.instance().targetPointAni.play(initMove);
      } else if(q.a(model.get(11), model.get(12), dir)) {
         model.cancelMove(false);
         ArrayList moveList = model.moveList;
         Integer moveDir = Integer.valueOf(dir);
         moveList.add(0, moveDir);
         model.handleModelQueueMove();
      }
   }

   /**
    * State 0 runs the full frame and returns World.toNewBattle(). State 1 falls through to
    * default, so it returns 0 after its reduced frame.
    */
   public int stageLogic() {
      int result;
      switch(this.state) {
      case 0:
         this.doStateGame();
         result = World.instance().toNewBattle();
         break;
      case 1:
         this.doStateCreatePlayer();
      default:
         result = 0;
         break;
      }

      return result;
   }
}
