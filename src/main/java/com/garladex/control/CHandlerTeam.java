/*
 * Keeps the team records in World in step with team events pushed in an ag control. execute
 * dispatches on op b to the build, join, leave, follow, unfollow, appoint or dissolve handlers,
 * ignores op 6 and unknown ops, and then rechecks the team notification. The handlers share two
 * kinds of state: the team objects held by World, and each model's team id, set to the team id on
 * joining and to -1 on leaving. When following or leadership changes, the queues in ModelQueueMgr
 * are rebuilt from the team and World then resets all model queues.
 */
package com.garladex.control;

import a.a.o.o;

import com.garladex.data.CModel;
import com.garladex.data.ModelQueueMgr;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.world.World;

import empire.common.b.a.ag;
import empire.common.c.a_2;
import empire.common.data.ax;
import empire.common.data.x;

import java.util.Iterator;
import java.util.List;

public class CHandlerTeam extends a_2
  {
    public CHandlerTeam(empire.common.b.a_2 control)
    {
      super(control);
    }

    @Override
    public int execute() {
      if (this.control == null)
        return 0;
      if (!(this.control instanceof ag))
        return 0;
      ag teamControl = (ag)this.control;
      if (teamControl == null)
        return 0;
      // Ops 4 and 5 share one handler and differ only in the follow flag.
      switch (teamControl.b)
      {
      case 1:
        processTeamData(teamControl.f);
        break;
      case 2:
        processJoin(teamControl.d, teamControl.c);
        break;
      case 3:
        processLeave(teamControl.c, teamControl.e);
        break;
      case 4:
        processFollowOP(teamControl.c, teamControl.e, true);
        break;
      case 5:
        processFollowOP(teamControl.c, teamControl.e, false);
        break;
      case 6:
      default:
        break;
      case 7:
        processAppoint(teamControl.c, teamControl.e);
        break;
      case 8:
        processDissolve(teamControl.c);
      }

      World.instance().checkNotificationByType(NotificationMgr.NotificationType.TEAM);
      return 0;
    }

    public void processDissolve(int teamID) {
      ax team = World.instance().getTeam(teamID);
      if (team == null)
        return;
      // The leader id is read before the team is removed, because it is needed afterwards to drop
      // that leader's model queue.
      int leaderID = team.b();
      List members = team.f();
      if (members != null) {
        Iterator iterator = members.iterator();
        while (iterator.hasNext()) {
          x member = (x)iterator.next();
          if (member != null)
          {
            int playerID = member.a;
            CModel model = World.instance().getModel(playerID);
            if (model != null)
              model.setTeamID(-1);
          }
        }
        // Team removal and the queue reset sit inside the members check, so a team whose member
        // list is null stays in World.
        World.instance().removeTeam(teamID);
        ModelQueueMgr.instance().removeModelQueueByLeaderID(leaderID);
        World.instance().resetAllModelQueue();
      }
    }

    public void processAppoint(int teamID, int newLeaderID) {
      ax team = World.instance().getTeam(teamID);
      if (team == null) {
        return;
      }
      int leaderID = team.b();
      // The old leader's queue is removed before team.a replaces the leader, and the queue is then
      // rebuilt around the new leader.
      ModelQueueMgr.instance().removeModelQueueByLeaderID(leaderID);
      team.a(newLeaderID);
      ModelQueueMgr.instance().resetModelQueueByTeam(team);
      World.instance().resetAllModelQueue();
    }

    public void processFollowOP(int teamID, int memberID, boolean follow) {
      ax team = World.instance().getTeam(teamID);
      if (team == null) {
        String message = "processFollowOP, team is null, teamID=" + teamID;
        o.b();
        return;
      }
      x member = team.c(memberID);
      if (member == null) {
        String message = "processFollowOP, member is null, memberID=" + memberID;
        o.b();
        return;
      }
      member.a(follow);
      ModelQueueMgr.instance().resetModelQueueByTeam(team);
      // Stopping to follow also resets every model queue, while starting to follow only rebuilds
      // this team's queue.
      if (!follow)
        World.instance().resetAllModelQueue();
      int playerID = member.a;
      // When the local player's own follow state changes, the camera is recentred on that player.
      if (playerID == World.myPlayerID)
        World.instance().setCameraViewPointToMyPlayer();
    }

    public void processTeamData(ax team) {
      if (team == null) {
        return;
      }
      World.instance().addTeam(team);
      List members = team.f();
      if (members == null) {
        return;
      }
      Iterator iterator = members.iterator();
      while (iterator.hasNext()) {
        x member = (x)iterator.next();
        if (member != null) {
          int playerID = member.a;
          CModel model = World.instance().getModel(playerID);
          // Members without a loaded model are skipped, so their team id is not set here.
          if (model == null) {
            String message = "processTeamData: model is null palyerID = " + playerID;
            o.b();
          }
          else
          {
            model.setTeamID(team.a());
          }
        }
      }
    }

    public void processJoin(x member, int teamID) {
      if (member == null) {
        return;
      }
      ax team = World.instance().getTeam(teamID);
      if (team == null) {
        return;
      }
      // A join is refused when team.c() is above 5 (6 is refused, 5 still accepts) or when the
      // player is already in the team, so a repeated join is not added twice.
      if (team.c() > 5) {
        return;
      }
      if (team.d(member.a)) {
        return;
      }
      team.a(member);
      CModel model = World.instance().getModel(member.a);
      if (model != null)
        model.setTeamID(teamID);
    }

    public void processLeave(int teamID, int memberID) {
      ax team = World.instance().getTeam(teamID);
      if (team == null) {
        return;
      }
      x member = team.c(memberID);
      // The follow state is read before the member is removed, so the team's queue is rebuilt only
      // if the leaver was following.
      boolean following = member.a();
      team.b(memberID);
      int playerID = member.a;
      CModel model = World.instance().getModel(playerID);
      if (model != null) {
        model.setTeamID(-1);
        if (following) {
          ModelQueueMgr.instance().resetModelQueueByTeam(team);
        }
        World.instance().resetAllModelQueue();
      }
    }
  }
