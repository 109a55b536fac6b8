/*
 * Keeps a player's mission IDs for three categories: type 0 main, type 1 sub and type 2 daily.
 * Each category has an accepted row (index 0) and a to-do row (index 1); each row holds
 * fixed-length slots where 0 marks an empty slot. Two scalar fields track the most recently
 * accepted and most recently viewed missions. Setters zero a row before refilling it. seekMission
 * walks CHECK_ORDER through searchMissionWithType and returns the first positive ID, and the info
 * methods render the same data as text.
 */
package com.garladex.mission;

import a.a.g.a.a_2;
import a.a.g.b.c;
import a.a.o.o;

import com.garladex.data.CPlayer;
import com.garladex.world.World;

import empire.common.GameCfg;

import java.util.ArrayList;
import java.util.List;

public class MissionSchedule {

	/**
	 * Row index of accepted missions inside each category's two-row array.
	 */
	public static final byte TYPE_ACCEPTED = 0;// 已接数组下标统一为0
	/**
	 * Row index of to-do missions inside each category's two-row array.
	 */
	public static final byte TYPE_TODO = 1;// 可接数组下标统一为1
	public enum MissionSearchType{
		LAST_ACCEPTED,
		LAST_SEEK,
		MAIN_ACCEPTED,
		MAIN_CAN_DO,
		MAIN_CAN_VIEW,
		SUB_ACCEPTED,
		SUB_CAN_DO,
		DAILY_ACCEPTED,
		DAILY_CAN_DO,
	}
	/**
	 * Priority used by seekMission: every accepted source is tried before any to-do source, and
	 * MAIN_CAN_VIEW comes last because it skips the level check that MAIN_CAN_DO applies.
	 */
	public static final MissionSearchType[] CHECK_ORDER = {
		MissionSearchType.LAST_ACCEPTED,
		MissionSearchType.MAIN_ACCEPTED,
		MissionSearchType.SUB_ACCEPTED,
		MissionSearchType.DAILY_ACCEPTED,
		MissionSearchType.LAST_SEEK,
		MissionSearchType.MAIN_CAN_DO,
		MissionSearchType.SUB_CAN_DO,
		MissionSearchType.DAILY_CAN_DO,
		MissionSearchType.MAIN_CAN_VIEW
	};

	protected int mainMissionID = 0;
	/**
	 * Read only by initMissionArray in the constructor, so changing it later does not resize
	 * existing rows.
	 */
	protected int MAX_SCHEDULE_MISSION = 20;
	/**
	 * The constructor fills each of these with two rows of MAX_SCHEDULE_MISSION zeros; the main
	 * rows use only slot 0 (see setMainMission).
	 */
	protected int[][] mainMissionArray = new int[2][];// [0][],[1][]都只会有一个值
	protected int[][] normalMissionArray = new int[2][];
	protected int[][] dailyMissionArray = new int[2][];
	protected int lastAcceptMission = 0;
	protected int lastTodoMission = 0;

	public MissionSchedule() {
		initMissionArray(mainMissionArray);
		initMissionArray(normalMissionArray);
		initMissionArray(dailyMissionArray);
	}

	/**
	 * A mission is doable only if it is viewable and PlayerMissionManager.isLevelOk accepts it.
	 */
	private boolean canDoMission(int mid){
		if(!canViewMission(mid)){// 如果不需要显示，就肯定不能做
			return false;
		}

		if(!PlayerMissionManager.isLevelOk(mid)){// 角色等级不够
			return false;
		}
		return true;
	}

	private boolean canViewMission(int mid){
		// Only GameCfg.LAST_MISSION is hidden, so an empty slot (0) passes; seekMission still
		// ignores the 0 that results.
		return GameCfg.LAST_MISSION != mid;
	}

	/**
	 * Each ID becomes one prefixed line; IDs <= 0 yield an empty detail and are skipped, so
	 * zero-padded slots print nothing.
	 */
	public static String getMissionArrayDetail(int array[],boolean isDebug,String prefix){
		if(array == null){
			return "(null)";
		}

		StringBuffer sb = new StringBuffer();
		String detail;
		for(int mid : array){
			detail = getMissionDetail(mid,isDebug);
			if(detail.length() != 0){
				sb.append(prefix);
				sb.append(detail);
				sb.append("\n");
			}

		}

		return sb.toString();
	}
	
	/**
	 * The string "null" is non-empty, so an ID with no config from c.a still gets a line from
	 * getMissionArrayDetail.
	 */
	public static String getMissionDetail(int mid,boolean isDebug){
		if(mid <= 0){
			return "";
		}
		a_2 cfg = c.a(mid);
		if (cfg == null) {
			return "null";
		}
		
		StringBuffer sb = new StringBuffer();
		if(isDebug){
			sb.append("id=").append(mid);
			sb.append(" name=").append(cfg.b());
			sb.append(" map=").append(cfg.e());
			sb.append(" reqLv=").append(cfg.p());
		}else{
			sb.append(mid);
		}
		return sb.toString();
	}

	/**
	 * Each entry is {category type, row index} and only slot 0 of that row is checked; the first
	 * positive ID wins. Returns {id, 1} when found in an accepted row and {id, 0} when found in a
	 * to-do row. For example, main accepted slot 0 = 0 and main to-do slot 0 = 105 gives {105, 0};
	 * no match gives {0, 0}.
	 */
	protected int[] findDefaultMission(byte[][] searchMissionParam){
		byte[] searchArg;

		byte missionType;
		byte startOrDoing;
		int missionID = 0;
		int startMission = 0;

		final int count = searchMissionParam.length;
		for (int i = 0; i < count; i++){

			searchArg = searchMissionParam[i];

			missionType = searchArg[0];
			startOrDoing = searchArg[1];

			missionID = getMissionID(missionType, startOrDoing, 0);
			if(missionID<=0){
				missionID = 0;
				continue;
			}

			// 已接任务需要判断开始和进行中
			if(startOrDoing == MissionSchedule.TYPE_ACCEPTED){
				startMission = 1;
			}
			break;
		}

		return new int[]{missionID,startMission};
	}


	/**
	 * The first byte of each pair reuses TYPE_ACCEPTED's value 0 as the main category type.
	 */
	public int[] getDefaultMainMission() {
		// {任务类型, 已接OR可接}
		byte[][] searchMissionParam= {
				{MissionSchedule.TYPE_ACCEPTED,MissionSchedule.TYPE_ACCEPTED},
				{MissionSchedule.TYPE_ACCEPTED,MissionSchedule.TYPE_TODO},
		};
		return findDefaultMission(searchMissionParam);
	}



	/**
	 * Sub and daily accepted rows are searched before either to-do row.
	 */
	public int[] getDefaultNonMainMission() {
		// {任务类型, 已接OR可接}
		byte[][] searchMissionParam= {
				{1,MissionSchedule.TYPE_ACCEPTED},
				{2,MissionSchedule.TYPE_ACCEPTED},
				{1,MissionSchedule.TYPE_TODO},
				{2,MissionSchedule.TYPE_TODO},
		};
		return findDefaultMission(searchMissionParam);
	}

	public int getLastAcceptMission() {
		return lastAcceptMission;
	}

	public int getLastSeekMission() {
		return lastTodoMission;
	}

	/**
	 * Returns null for an unknown type or an idx outside the two rows.
	 */
	public int[] getMissionArray(byte type, byte idx) {

		int[][] mArray = getMissionArray(type);
		if (mArray!=null) {
			if (idx >= 0 && idx < mArray.length) {
				return mArray[idx];
			}
		}
		return null;
	}

	/**
	 * Any type other than 0, 1 or 2 yields null.
	 */
	public int[][] getMissionArray(byte type){
		int[][] mArray = null;
		switch (type) {
		case 0:
			mArray = mainMissionArray;
			break;
		case 1:
			mArray = normalMissionArray;
			break;
		case 2:
			mArray = dailyMissionArray;
			break;
		}
		return mArray;
	}

	/**
	 * Yields 0 for an unknown type; out-of-range indices call o.a() and also yield 0.
	 */
	public int getMissionID(byte type, byte idx, int arrayIdx) {
		int[][] missionArray = getMissionArray(type);

		int result = 0;
		if (missionArray != null) {
			if (idx >= 0 && idx < missionArray.length) {
				int[] array = missionArray[idx];
				if (arrayIdx >= 0 && arrayIdx < array.length) {
					result = array[arrayIdx];
				} else {
					String msg = "getMission: array is too small. array.length="
							+ array.length;
					o.a();
				}
			} else {
				String msg = "getMission: missionArray is too small. missionArray.length="
						+ missionArray.length;
				o.a();
			}
		}
		return result;
	}
	
	/**
	 * Gathers the positive IDs of both rows, accepted first, leaving out GameCfg.LAST_MISSION.
	 */
	public List getMissionList(byte type){
		List result = new ArrayList();
		int[][] mArray = getMissionArray(type);
		if(mArray!=null){
			int len = mArray.length;
			for(int i = 0; i < len; i++){
				for(int id : mArray[i]){
					if(id > 0&&id!=GameCfg.LAST_MISSION){
						result.add(id);
					}
				}
			}
		}
		
		return result;
	}
	
	public String infoAllMissions(boolean isDebug){
		// Parallel to NAME_ARRAY: main, then daily, then sub.
		byte[] TYPE_ARRAY = {
				0,
				2,
				1,
		};
		String[] NAME_ARRAY = {
				"主线",
				"日常",
				"支线"
		};

		final int len = TYPE_ARRAY.length;
		StringBuffer sb = new StringBuffer();
		byte type;



		// A one-slot array lets the scalar last-accepted and last-viewed fields reuse
		// getMissionArrayDetail.
		int[] notArrayMission = new int[1];
		sb.append("最近接受：");
		notArrayMission[0] = lastAcceptMission;
		sb.append(getMissionArrayDetail(notArrayMission,isDebug,"   "));
		sb.append("\n");
		
		sb.append("最近查看：");
		notArrayMission[0]= lastTodoMission;
		sb.append(getMissionArrayDetail(notArrayMission,isDebug,"   "));
		sb.append("\n");

		for(int i = 0; i < len; i++){
			type = TYPE_ARRAY[i];
			sb.append(infoMissionArray(NAME_ARRAY[i], getMissionArray(type),isDebug));
		}

		return sb.toString();
	}

	// 显示文本用
	public String infoMissionArray(String tag, int[][] mArray,boolean isDebug){
		StringBuffer sb = new StringBuffer();
		sb.append(tag);
		sb.append(": ");
		sb.append("\n");

		if(mArray == null){
			sb.append("array is null");
		}else if(mArray.length >= 2){
			int[] acceptArray = mArray[0];
			int[] seekArray = mArray[1];
			sb.append("[accepted mission]\n").append(getMissionArrayDetail(acceptArray,isDebug,"   ")).append("\n");
			sb.append("[todo mission]\n").append(getMissionArrayDetail(seekArray,isDebug,"   ")).append("\n");
		}else{
			sb.append("array.length is wrong");
		}
		return sb.toString();
	}

	/**
	 * Replaces every row with a new zeroed array, so the outer array must already have its length
	 * (2 here).
	 */
	protected void initMissionArray(int[][] array){
		if(array == null) return;

		for(int i = 0; i < array.length; i++){
			int[] subArray = new int[MAX_SCHEDULE_MISSION];
			array[i] = subArray;
		}
	}

	protected void resetMissionArray(int[] array){
		if(array == null) return;

		for(int i = 0; i < array.length; i++){
			array[i] = 0;
		}

	}

	/**
	 * Zeros rows in place, so the row arrays themselves are kept.
	 */
	protected void resetMissionArray(int[][] array){
		if(array == null) return;

		for(int[] subArray : array){
			resetMissionArray(subArray);
		}
	}

	/**
	 * Array-based cases read only slot 0; only the two main to-do cases filter the ID, falling
	 * back to 0.
	 */
	public int searchMissionWithType(MissionSearchType type){
		int mID = 0;
		switch (type) {
		case LAST_ACCEPTED:
			mID = lastAcceptMission;
			break;
		case LAST_SEEK://可接任务
			mID = lastTodoMission;
			break;
		case MAIN_ACCEPTED:
			mID = getMissionID((byte) 0, TYPE_ACCEPTED, 0);
			break;
		case MAIN_CAN_DO://主线可接
			mID = getMissionID((byte) 0, TYPE_TODO, 0);
			if(canDoMission(mID)){
				return mID;
			}else{
				mID = 0;
			}
			break;
		case MAIN_CAN_VIEW:
			mID = getMissionID((byte) 0, TYPE_TODO, 0);
			if(canViewMission(mID)){
				return mID;
			}else{
				mID = 0;
			}
			
			break;
		case SUB_ACCEPTED:// 支线已接
			mID = getMissionID((byte) 1, TYPE_ACCEPTED, 0);				
			break;
		case SUB_CAN_DO:// 支线可接
			mID = getMissionID((byte) 1, TYPE_TODO, 0);
			break;
		case DAILY_ACCEPTED:// 每日已接任务
			mID = getMissionID((byte) 2, TYPE_ACCEPTED, 0);
			break;
		case DAILY_CAN_DO:
			mID = getMissionID((byte) 2, TYPE_TODO, 0);// 每日可接
			break;
		}
		return mID;
	}

	/**
	 * For example, lastAcceptMission 0, main accepted 0 and sub accepted slot 0 = 2003 returns
	 * 2003 before any to-do row is examined.
	 */
	public int seekMission(){
		int mID;
		for (MissionSearchType type : CHECK_ORDER) {
			mID = searchMissionWithType(type);
			if (mID > 0) {
				return mID;
			}
		}
		return 0;
	}

	public void setDailyMission(List accepted, List canDo) {
		setMissionData((byte) 2, TYPE_ACCEPTED, accepted);
		setMissionData((byte) 2, TYPE_TODO, canDo);
	}

	public void setLastAcceptMission(int lastAcceptMission) {
		this.lastAcceptMission = lastAcceptMission;
	}

	public void setLastTodoMission(int lastTodoMission) {
		this.lastTodoMission = lastTodoMission;
	}

	/**
	 * Type 0 always maps to mainMissionArray, so array is never null here; negatives are clamped
	 * to 0 and only slot 0 of each row is written after the reset.
	 */
	public void setMainMission(int accepted, int todo){
		int[][] array = getMissionArray((byte) 0);
		resetMissionArray(array);

		int a = accepted;
		if(a < 0){
			a = 0;
		}
		int t = todo;
		if(t < 0){
			t = 0;
		}
		array[0][0] = a;
		array[1][0] = t;
	}
	
	/**
	 * Stores idArray's row references directly, so later writes through setMissionData change the
	 * caller's arrays, and the row lengths follow idArray rather than MAX_SCHEDULE_MISSION.
	 */
	public void setMissionArray(byte type, int[][] idArray) {
		int[][] missionArray = getMissionArray(type);
		missionArray[0] = idArray[0];
		missionArray[1] = idArray[1];
	}

	/**
	 * Packs positive IDs from slot 0 in list order, skipping null and non-positive entries and
	 * dropping any that exceed the row length. For example, [0, 7, null, 9] gives [7, 9, 0, …]. A
	 * null list calls o.a() and leaves the row unchanged.
	 */
	public void setMissionData(byte type, byte idx, List missionList){
		if(missionList == null){
			o.a();
			return;
		}

		int[] array = getMissionArray(type, idx);
		if(array == null) {
			return;
		}
		this.resetMissionArray(array);

		int i = 0;
		for (Integer missionId : (List<Integer>) missionList) {
			if(i >= array.length){
				return;
			}

			if(missionId != null){
				int mid = missionId.intValue();
				if(mid > 0 ){
					array[i] = mid;
					i++;
				}
			}

		}
	}

	public void setNormalMission(List accepted, List canDo) {
		setMissionData((byte) 1, TYPE_ACCEPTED, accepted);
		setMissionData((byte) 1, TYPE_TODO, canDo);
	}
	/**
	 * 最近接受的任务若已不在玩家任务中，则把任务ID置为0
	 */
	public void updateLastAcceptMission() {

		// With no current player the value is kept; it is cleared only when the player no longer
		// has that mission.
		if (lastAcceptMission != 0) {
			CPlayer player = World.instance().myPlayer;
			if (player != null) {
				if (player.getPlayerMission(lastAcceptMission) == null) {
					lastAcceptMission = 0;
				}
			}
		}
	}
}
