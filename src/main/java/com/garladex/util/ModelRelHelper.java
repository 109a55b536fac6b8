/*
 * Answers relationship questions between two models of type z, covering team invites, join
 * requests, duels and whether one model may act on a teammate. Team membership is resolved through
 * getTeam, which looks the team up in World.instance() by the model's positive Z() id. The duel
 * rules also read World.instance().mapInfo. MenuDataHelper uses these answers to choose its menu
 * entries.
 */
package com.garladex.util;

import com.garladex.world.World;

import empire.common.data.ax;
import empire.common.data.u;
import empire.common.data.x;
import empire.common.data.z;

public class ModelRelHelper {
	
	/**
	 * 模型m1是否能邀请m2组队
	 */
	public static boolean canInviteTeam(z m1, z m2){
		// Refused when team1.d() is true for m1's team; otherwise allowed only if m2 has no team.
		ax team1 = getTeam(m1);
		if ((team1 != null) && team1.d()) {
			return false;
		}
		ax team2 = getTeam(m2);
		if(team2 == null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 模型m1是否能申请加入m2的队伍
	 */
	public static boolean canJoinTeam(z m1, z m2){
		// Allowed only when m1 has no team and m2 has one.
		ax team1 = getTeam(m1);
		if(team1 != null || getTeam(m2) == null){
			return false;
		}
		return true;
	}

	/**
	 * True only when both models share a team and m1's c field equals that team's e() value, as
	 * checked in teamLeader.
	 */
	public static boolean canOperationalMember(z m1, z m2){
		if (inSameTeam(m1, m2)) {
			return teamLeader(m1);
		}
		return false;
	}
	
	public static boolean teamLeader(z m){
		boolean is = false;
		ax m1team = getTeam(m);
		if(m1team != null){
			int leadId = m1team.e();
			if(m.c == leadId){
				is = true;
			}
		}
		return is;
	}

	/**
	 * 模型m1和m2是否能强制决斗
	 */
	public static boolean canForcePK(z m1, z m2){
		//强制决斗
		if(inSameMap(m1, m2)){
			// Forced duels need both models on the same map and map info whose c is neither 0 nor
			// 2. When either side has a team, neither side may be following and the two may not
			// share a team.
			u info = World.instance().mapInfo;
			if(info == null || info.c == 0 || info.c == 2){
				return false;
			}
			ax team = getTeam(m1);
			ax team2 = getTeam(m2);
			
			if(team != null || team2 != null){
				if(follow(m1) || follow(m2) || inSameTeam(m1, m2)){
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 模型m1和m2是否能请求决斗
	 */
	public static boolean canRequestPK(z m1, z m2){
		//请求决斗
		if(inSameMap(m1, m2)){
			// Duel requests rule out only a c value of 0, not 2 as forced duels also do, plus
			// either side following. Team membership is otherwise ignored.
			u info = World.instance().mapInfo;
			if(info == null || info.c == 0 || follow(m1) || follow(m2)){
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * A null or teamless model counts as not following; otherwise the answer comes from the member
	 * record that team.c(m.c) returns.
	 */
	public static boolean follow(z m){
		if(m != null){
			ax team = getTeam(m);
			if(team != null){
				x member = team.c(m.c);
				if(member != null){
					return member.a();
				}
			}
		}
		return false;
	}
	
	/**
	 * An id of zero or below means no team and skips the world lookup. The model must not be null,
	 * because Z() is called on it directly.
	 */
	public static ax getTeam(z m){
		ax team = null;
		int teamId = m.Z();
		if (teamId <= 0) {
			return null;
		}
		team = World.instance().getTeam(teamId);
		return team;
	}
	
	public static boolean inSameTeam(z m1, z m2){
		if(m1 == null || m2 == null){
			return false;
		}
		ax team1 = getTeam(m1);
		ax team2 = getTeam(m2);
		if(team1 == null || team2 == null){
			return false;
		}
		// Teams are compared by their b() values, not by reference.
		if(team1.b() == team2.b()){
			return true;
		}
		return false;
	}
	
	public static boolean inSameMap(z m1, z m2){
		return (m1 != null && m2 != null && m1.ai() == m2.ai());
	}

}
