package com.garladex.data;

import a.a.c.a.c;
import a.a.c.b.g;
import a.a.c.c.GameEvent;
import a.a.c.c.ShopEvent;
import a.a.c.c.h;

import com.garladex.sprite.PlayerSprite;
import com.garladex.world.World;

import empire.common.data.u;
import empire.common.data.z;

import java.util.ArrayList;

/**
 * An NPC on the map: its record from the NPC data (name, sprite, trigger, type and event tree),
 * the cell it was placed on, its index among the map's NPCs and whether it is shown.
 */
public class CNPC extends CModel {
	/** NPC types. */
	public static final byte NPC_TYPE_NORMAL = 0;
	public static final byte NPC_TYPE_MONSTER = 2;
	public static final byte NPC_TYPE_DUNGEON_END = 3;

	/** Visible status: shown, or hidden. */
	public static final byte VISIBLE = 0;
	public static final byte HIDDEN = 1;

	public int npcID;
	public c npcData;
	/** The NPC's position in the map's NPC list. */
	public short npcIndex;
	/** Whether the NPC keeps the facing the map gives it. */
	public boolean isFixDir = false;
	/** The cell the map placed the NPC on. */
	public int sourceGx;
	public int sourceGy;

	private byte visibleStatus = VISIBLE;
	private boolean canMove = true;

	public CNPC() {
		super(new z((byte) 1, 0, null));
	}

	/** The file of the sprite with the id (NPCs, monsters, pets and helpers). */
	public static String getSpriteFileName(int spriteID) {
		return "ani/sp_" + spriteID + ".ani";
	}

	public static PlayerSprite createMonsterSprite(int spriteID) {
		return new PlayerSprite(getSpriteFileName(spriteID));
	}

	public int getNpcID() {
		return npcID;
	}

	public void setNpcID(int npcID) {
		this.npcID = npcID;
	}

	public void setSourcePosition(int gx, int gy) {
		sourceGx = gx;
		sourceGy = gy;
	}

	/**
	 * Takes the NPC's record (name, sprite) from the NPC data and puts the sprite and name on the NPC's
	 * cell; an unknown id keeps the NPC nameless.
	 */
	public void initData() {
		npcData = g.a(npcID);
		if (npcData == null) {
			return;
		}
		modelData.name = npcData.e;
		modelData.e = npcData.e;
		setModelSprite(createMonsterSprite(npcData.b));
		setSpritePosition(px, py);
		setNameTexture();
	}

	@Override
	public String getName() {
		return npcData == null ? "NPC" + npcID : npcData.e;
	}

	public byte getNPCType() {
		return npcData == null ? NPC_TYPE_NORMAL : npcData.d;
	}

	/** 1 the NPC talks when the player selects it and walks into it, 2 it acts when touched. */
	public byte getTriggerType() {
		return npcData == null ? 0 : npcData.c;
	}

	public GameEvent getRootEvent() {
		return npcData == null ? null : npcData.f;
	}

	/** The event jumping to the map, or null. */
	public h getJumpMapEvent(int mapID) {
		return npcData == null ? null : npcData.jumpEvent(mapID);
	}

	public boolean hasJumpMapEvent(int mapID) {
		return getJumpMapEvent(mapID) != null;
	}

	/** Ids (Integer) of the missions the NPC gives or takes back. */
	public ArrayList getMissionIDList() {
		return npcData == null ? new ArrayList() : npcData.missionIds();
	}

	public boolean isNormal() {
		return getNPCType() == NPC_TYPE_NORMAL;
	}

	/** Whether the NPC sells (a shop event under its root). */
	public boolean isShop() {
		return hasEvent(getRootEvent(), ShopEvent.class);
	}

	/** Whether the NPC takes the player to another map (a jump event under its root). */
	public boolean isTransport() {
		return hasEvent(getRootEvent(), h.class);
	}

	private static boolean hasEvent(GameEvent event, Class type) {
		if (event == null) {
			return false;
		}
		if (type.isInstance(event)) {
			return true;
		}
		for (GameEvent child : event.children) {
			if (hasEvent(child, type)) {
				return true;
			}
		}
		return false;
	}

	public void setVisbleStatus(byte status) {
		visibleStatus = status;
	}

	@Override
	public boolean isVisible() {
		return visibleStatus == VISIBLE;
	}

	/** Hides the NPCs of a dungeon map that were beaten there (their index is in the map info), shows the rest. */
	public void npcVisibleLogic() {
		World world = World.instance();
		boolean beaten = u.d(World.mapID) && world.mapInfo != null && world.mapInfo.d != null
				&& world.mapInfo.d.contains(Short.valueOf(npcIndex));
		visibleStatus = beaten ? HIDDEN : VISIBLE;
	}

	/** Holds the NPC still (no idle action) while false. */
	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

	@Override
	protected void updateIdleAction(float timeDelta) {
		if (canMove) {
			super.updateIdleAction(timeDelta);
		}
	}

	public String info() {
		return "CNPC[npcID=" + npcID + " index=" + npcIndex + " name=" + getName() + " cell=" + get(11) + "," + get(12)
				+ " source=" + sourceGx + "," + sourceGy + " visible=" + visibleStatus + "]";
	}
}
