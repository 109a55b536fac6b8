/*
 * Moves the local player automatically to a target, given either as an NPC ID or as a grid cell,
 * which may be on another map. A public startFindPath stores the target and its type. The private
 * startFindPath then either walks on the current map (local mode) or sends a map-route request and
 * enters jump-map mode. In jump mode, each jumpMapFindPath call advances mapPathIndex through
 * mapPath, walking to the jump NPC for each map, and when the route runs out it walks locally to
 * the final target. endFindPath resets this shared singleton state.
 */
package com.garladex.world;

import a.a.o.a_2;
import a.a.o.o;
import a.a.o.r;

import com.garladex.data.CModel;
import com.garladex.data.CNPC;
import com.garladex.data.CPlayer;
import com.garladex.data.ChatMgr;
import com.garladex.network.MsgSender;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FindPathMgr
{
	/** 无寻路 */
	public static final byte	MODE_NONE =0;			
	/** 本地寻路 */			
	public static final byte	MODE_LOCAL_FIND_PATH = 1;
	/** 跳地图寻路 */	
	public static final byte 	MODE_JUMP_MAP_FIND_PATH = 2;	
	/** 目标TYPE 无 */
	public static final byte	TYPE_BY_NONE = 0;	
	/** 目标TYPE NPCID */
	public static final byte 	TYPE_BY_NPCID = 1;
	/** 目标TYPE 格子XY */
	public static final byte	TYPE_BY_GXGY = 2;	
	
	private static		FindPathMgr		instance = null;
	/** 寻路模式 */
	private byte 		mode = MODE_NONE;
	/** 寻路目标类型(npcid or gxgy) */
	private byte 		type = TYPE_BY_NONE;

	/**最终目标地图*/
	public 				int endMapID = -1;
	/**最终目标NPCID*/
	public				int endNPCID = -1;
	/**最终目标X*/
	public				int endGx = -1;
	/**最终目标Y*/
	public				int endGy = -1;
	
	/**跳地图路径*/
	public				List mapPath = null;
	/**跳地图路径索引*/
	public				int mapPathIndex = -1;
	/**下一个目标NPCID*/
	public				int nextNPCID = -1;
	/**下一个目标MapID*/
	public 				int nextMapID = -1;
	/**下一个目标NPC*/
	public				CNPC targetNPC = null;
	/**最近领取的任务ID*/
	public				int lastAcceptMissionID = -1;
	
	private FindPathMgr()
	{
		
	}
	
	public static FindPathMgr instance()
	{
		if(instance == null)
		{
			instance= new FindPathMgr();	
		}
		
		return instance;	
	}

	
	/**
	 * Only the first ID is compared with endNPCID, and the other IDs are ignored.
	 */
	public boolean isSameTarget(int mapID, int[] npcIDs)
	{
		if( npcIDs == null || npcIDs.length == 0 )
			return false;

		int npcID = npcIDs[0];
		if( mapID == endMapID && npcID == endNPCID )
			return true;

		return false;
	}
	
	public boolean isSameTarget(int mapID, int gx, int gy)
	{
		// A stored grid target counts only if it is valid, meaning the map ID is above 0 and both
		// cells are at least 0. After endFindPath sets them to -1, this check is always false.
		if( endMapID > 0 && endGx >= 0 && endGy >= 0 )
		{
			if( endMapID == mapID && endGx == gx && endGy == gy)
			{
			
				return true;
			}
		}
		
		return false;
	}	
	
	public void startFindPath(int mapID, int[] npcIDs)
	{

		o.a();
		

		// Asking again for the target already being travelled to leaves the running search alone
		// instead of restarting it.
		if( isFindPath() && isSameTarget(mapID, npcIDs) )
			return ;
		
		if( npcIDs == null || npcIDs.length == 0 )
		{
			
			o.b();
			return ;
		}

		endMapID = mapID;
		endNPCID = npcIDs[0];
		
		// IDs of 0 or less are rejected with a toast, and endFindPath fully resets the state.
		if( endMapID > 0 && endNPCID > 0 )
		{
			setType(TYPE_BY_NPCID);
			startFindPath();
		}
		else
		{
			AlertHelper.showToast("没有目标地点");
			endFindPath();
		}
	}
	
	public void startFindPath(int mapID, int gx, int gy)
	{
		o.a();
	
		if( isFindPath() && isSameTarget(mapID, gx, gy) )
			return;
		
		endMapID = mapID;
		endGx = gx;
		endGy = gy;
		
		if( endMapID > 0 && endGx >= 0 && endGy >= 0)
		{
			setType(TYPE_BY_GXGY);
			startFindPath();
		}
		else
		{
			AlertHelper.showToast("错误目标");
			endFindPath();
		}
			
	}	
	
	private void startFindPath()
	{
		
		World world = World.instance();
		CPlayer player = world.myPlayer;
		if( player == null )
		{
			
			o.b();
			return;
		}
		int mapID = player.getTemplateMapID();

		if( mapID == endMapID )
		{
			nextNPCID = endNPCID;
			setMode(MODE_LOCAL_FIND_PATH);
			localFindPath();
		}
		else
		{
			// Set to 0 here, so the first jumpMapFindPath call, which increments before it reads,
			// uses mapPath entry 1.
			mapPathIndex = 0;
			boolean success = MsgSender.sendFindPath(mapID, endMapID);
			if( success )
			{ 
				GameViewHelper.startLoading();
				setMode(MODE_JUMP_MAP_FIND_PATH);		
			}
		}
	}
	
	public boolean isFindPath()
	{
		return mode == MODE_NONE ? false : true;
	}
 
	/**
	 * In local mode this is always true. In jump mode it becomes true once mapPathIndex has passed
	 * the end of a non-empty mapPath, for example at index 3 with size 3. In MODE_NONE it also
	 * clears all state.
	 */
	public boolean isEndMap()
	{
		boolean ret = false;
		if( mode == MODE_NONE )
		{
			endFindPath();
		}
		else if( mode == MODE_LOCAL_FIND_PATH )
		{
			ret = true;
		}
		else if( mode == MODE_JUMP_MAP_FIND_PATH )
		{
			int len = mapPath == null ? 0 : mapPath.size();
			if( mapPath != null && len != 0 && mapPathIndex >= len )
				ret = true;
		}
		return ret;
	}	
	
	/**
	 * Cancels the player's move and sets every target and route field back to -1 or null;
	 * lastAcceptMissionID is kept.
	 */
	public void endFindPath()
	{
		CPlayer player = World.instance().myPlayer;
		if( player != null )
		{
			player.cancelMove();
			
		}
		setMode(MODE_NONE);
		setType(TYPE_BY_NONE);
		
		endMapID	= -1;
		endNPCID	= -1;
		endGx		= -1;
		endGy		= -1;
		mapPath		= null;
		mapPathIndex= -1;
		nextMapID	= -1;
		nextNPCID	= -1;
		targetNPC	= null;
	} 
	
	/**
	 * 检测玩家是否在NPC周围. 即我角色格子位置是否在npc周围
	 */
	public static boolean isPlayerNearNPC(CPlayer player, CNPC npc)
	{
		if( player == null || npc == null )
			return false;

       return  player.isCollGridWith(npc);
	}
	
	/**
	 * 从 npcListSameID 中拿出第一个在player 周围的npc
	 */
	public static CNPC findNearbyNPC(CPlayer player, List npcListSameID)
	{
		// Returns the first non-null NPC, in list order, whose grid collides with the player's.
		if( player == null || npcListSameID == null )
			return null;
		
		for( Iterator it = npcListSameID.iterator(); it.hasNext(); )
		{
			CNPC npc = (CNPC) it.next();
			if( npc == null )
				continue;
			
			if( isPlayerNearNPC(player,npc) )
				return npc;
		}
		
		return null;
	}	
	
	public static CNPC findNearbyNPC(CPlayer player, int[] npcIDs, boolean onlyVisible)
	{
		// Collects the NPCs for every ID, skipping hidden ones when onlyVisible is set, and
		// returns null if nothing was collected.
		if( npcIDs == null )
			return null;
			
		List npcListSameID = new ArrayList();
		World w = World.instance();
		for( int npcID : npcIDs )
		{
			List npcList = w.getNPCList(npcID);
			for( int i=0; i<npcList.size(); ++i )
			{
				CNPC npc = (CNPC)npcList.get(i);
				if( npc == null )
					continue;
				if( onlyVisible && !npc.isVisible() )
					continue;
				
				npcListSameID.add(npc);
			}
		}
		if( npcListSameID.size() == 0 )
		{
			o.a();
			return null;
		}

		CNPC targetNpc = findNearbyNPC(player,npcListSameID); 
		return targetNpc;		
	}
	
	/**
	 * 判断玩家是否能移动到寻路目标格子，即存在可到达的路径
	 */
	public boolean canMoveToNPC(CNPC npc)
	{
		// The route search starts from the player's pixel position converted to grid cells. Its
		// result is returned unchanged, and a failure is also posted as a system chat message.
		if( npc == null )
			return false;
		
		World world = World.instance();
		CPlayer player = world.myPlayer;
		if( player == null )
			return false;
		
		int startGX = CModel.pixelXToGridX(player.px);
		int startGY = CModel.pixelYToGridY(player.py);

		long st = System.currentTimeMillis();

		ArrayList moveList = new ArrayList();
		boolean haveFind = a_2.a().a(startGX, startGY, npc.get(11), npc.get(12), moveList);

		long et = System.currentTimeMillis();

		String processTime = "canMoveToNPC: processTime=" + (et - st);
		o.a();

		if( haveFind == false )
		{
			String text = "pathFind fail. start=" + startGX + "," + startGY + " npc=" + npc.info();
			ChatMgr.instance().addSystemChatMsg(text);

			text = "canMoveToNPC[pathFind] fail: start=" + startGX + "," + startGY + " npc=="+npc.info();
			o.a();
		}
		
		return haveFind;		
	}
	
	
	public boolean jumpMapFindPath()
	{
		// Each call moves one step along mapPath. It returns false when not in jump mode, when
		// mapPath is null or empty, or when the next map has no jump NPC; only the first two of
		// these end the search.
		if( mode != MODE_JUMP_MAP_FIND_PATH )
			return false;
		
		if( mapPath == null )
		{
			o.b();
			endFindPath();
			return false;
		}
		
		++mapPathIndex;
		if( mapPathIndex < 0 || mapPath.size() == 0 )
		{
			String text = "jumpMapFindPath, mapPathIndex out of bound:" + mapPathIndex + "/" + mapPath.size();	
			o.b();
			endFindPath();
			return false;
		}

		if( this.isEndMap() )
		{
			nextNPCID = endNPCID;
			localFindPath();
		}
		else
		{
			// The index is within bounds here because isEndMap returned false.
			nextMapID = ((Integer)mapPath.get(mapPathIndex)).intValue();
			CNPC jumpMapNpc = World.instance().getJumpMapNPC(nextMapID);
			if( jumpMapNpc == null )
			{
				String text = "jumpMapFindPath, jump mapID not exist:" + nextMapID;
				o.b();
				return false;				
			}
			moveToNPC(jumpMapNpc);	
		}
		return true;
	}
	
	private void localFindPath()
	{
		World world = World.instance();
		int npcID = nextNPCID;
		// Grid targets go straight to endGx/endGy. NPC targets use the NPC list for nextNPCID on
		// the current map, and an empty list ends the search with a toast.
		if( this.getType() == TYPE_BY_GXGY )
		{
			moveToPosition(endGx, endGy);
		}
		else if( this.getType() == TYPE_BY_NPCID )
		{
			List npcList = world.getNPCList(npcID);
			if( npcList == null || npcList.size() == 0 )
			{
				String text = "错误：当前地图没有目标npc:" + npcID; 	
				AlertHelper.showToast(text);
				endFindPath();
				return ;
			}
			
			CNPC targetNPC = searchMinDistanceNPC(npcList);
			if( targetNPC == null )
			{
				// No visible NPC was found, so this falls back to the list entry at the index r.a
				// gives for the bounds 0 and size-1.
				o.a();
				targetNPC = (CNPC) npcList.get(r.a(0, npcList.size()-1));
			}
			
			if( targetNPC.getType() == 1 )
			{
				if( targetNPC.isVisible() == false )
					targetNPC.setVisbleStatus((byte) 0);
			}
			moveToNPC( targetNPC);
		}
		
		if( mode == MODE_JUMP_MAP_FIND_PATH )
		{
		}
	}
	
	private void moveToNPC(CNPC npc)
	{
		if( npc == null )
			return;
		
		// Records the NPC as the target and stops it moving before the player is routed to the
		// cell read from it.
		targetNPC = npc;
		nextNPCID = npc.getNpcID();
		npc.cancelMove();
		npc.setCanMove(false);
		moveToPosition(npc.get(11), npc.get(12));
	}
	
	private void moveToPosition(int gx, int gy)
	{         
		CPlayer player = World.instance().myPlayer;
		if( player == null )
			return;
		
		player.initMove(gx, gy);
		
		ArrayList moveList = player.moveList;
		if( moveList == null || moveList.size() <= 0 )
		{
			o.b();
			return;
		}

		// Turns the player to face the direction in the last entry of the moveList that initMove
		// built.
		Integer dirId = (Integer) moveList.get(moveList.size()-1);
		player.changeDir(dirId.intValue());
	}
	
	/**
	 * Compares squared grid distances to each visible NPC's sourceGx/sourceGy. For a player at
	 * (3,4), an NPC at (0,0) scores 25 and one at (5,5) scores 5, so the second wins. On a tie the
	 * earlier NPC is kept.
	 */
	private CNPC searchMinDistanceNPC(List npcList)
	{
		World world = World.instance();
		CPlayer player = world.myPlayer;
		
		int px = CPlayer.pixelXToGridX(player.px);
		int py = CPlayer.pixelYToGridY(player.py);
		int minDistance = 0;
		CNPC minDistanceNPC = null;
		for( int i=0; i<npcList.size(); ++i)
		{
			CNPC npc = (CNPC) npcList.get(i);
			if( npc == null || npc.isVisible() == false )
				continue;	
			
			int x = npc.sourceGx;
			int y = npc.sourceGy;
			int distance = (int) (Math.pow(px-x, 2) + Math.pow(py-y, 2));
			if( minDistanceNPC == null ||  distance < minDistance )
			{
				minDistance = distance;
				minDistanceNPC = npc;
			}
		}
		
		return minDistanceNPC;
	}
	
	public byte getMode()
	{
		return mode;
	}
	
	public void setMode(byte inputMode)
	{
		mode = inputMode;
	}
	
	public byte getType()
	{
		return type;
	}
	
	public void setType(byte inputType)
	{
		type = inputType;
	}
}
