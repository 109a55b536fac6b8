/*
 * Describes one mission target: its map, its NPC ids and the player it is checked against.
 * setTargetData fills these fields. getSign reads the player's mission state to choose an icon,
 * and the text getters turn ids into display strings.
 */
package com.garladex.world;

import a.a.c.a.c;
import a.a.c.b.g;
import a.a.f.b.b;

import com.garladex.R;
import com.garladex.data.CPlayer;
import com.garladex.mission.PlayerMissionManager;

public class TargetData {

	public static final byte TYPE_START = 1; // 委托
	public static final byte TYPE_TARGET = 2; // 目标
	public static final byte TYPE_REWARD = 3; // 提交

	public int missionID; // 任务ID
	public int missionStatus = 0; // 任务状态
	public int mapID; // 所在地图ID
	public int npcID = 0; // NPCID
	public int[] npcIDList;
	public String name = ""; // 目标名称
	public byte type = 0; // 目标类型
	public CPlayer player;

	public static String getTypeName(byte t) {
		String ret = "";

		// Any other type gives an empty string.
		switch (t) {
		case TYPE_START:
			ret = "委托";
			break;
		case TYPE_TARGET:
			ret = "目标";
			break;
		case TYPE_REWARD:
			ret = "提交";
			break;
		}

		return ret;
	}

	public int getMapID() {
		return mapID;
	}

	public String getMapName() {
		// Map id 0 yields an empty name without calling b.d.
		return mapID == 0 ? "" : b.d(mapID);
	}

	public int getMissionID() {
		return missionID;
	}

	public int[] getNpcIDList() {
		return npcIDList;
	}

	/**
	 * 根据任务状态，获取NPC的图标
	 * @return
	 */
	public int getSign()
	{

		// There are four outcomes. Not accepted and startable gives sp_uitag, and not startable
		// gives sp_uitag1. Accepted and completable gives sp_uitag4, and otherwise sp_uitag5.
		if(player ==null) return 0;
		if(!player.isMissionAccepted(missionID))
		{
			if(PlayerMissionManager.canMissionStart(player,missionID))
				return R.drawable.sp_uitag;
			else return R.drawable.sp_uitag1;
		}else
		{
			if(PlayerMissionManager.canMissionComplete(player, missionID))
				return R.drawable.sp_uitag4;
			else return R.drawable.sp_uitag5;
		}
		
	}

	/**
	 * 获取目标说明，即第一个NPC的名称
	 * 
	 * @return 没有NPC时为null
	 */
	public String getTargetDataInfo() {
		// 有多个npc时只显示第一个
		String ret = null;
		StringBuffer sb = new StringBuffer();
		if (npcIDList != null && npcIDList.length > 0) {
			c npc = g
					.a(npcIDList[0]);

			if (npc != null) {
				sb.append(npc.e);
				ret = sb.toString();
			}
		}
		return ret;
	}

	/*
	 * 获取信息，任务ID，NPCID，目标名称，地图ID，任务状态
	 */
	public String info() {
		StringBuffer sb = new StringBuffer();
		// Example output: mission=5 npcID=0 name= mapID=3 missionStatus=0.
		sb.append("mission=").append(missionID);
		sb.append(" npcID=").append(npcID);
		sb.append(" name=").append(name);
		sb.append(" mapID=").append(mapID);
		sb.append(" missionStatus=").append(missionStatus);
		return sb.toString();
	}

	public void setTargetData(int _mapID, int[] _ids, int _missionID,
			CPlayer _player) {
		// npcID, name, type and missionStatus keep their earlier values. The id array is stored as
		// passed, not copied.
		mapID = _mapID;
		npcIDList = _ids;
		missionID = _missionID;
		player = _player;
	}

	@Override
	public String toString() {
		return info();

	}

}
