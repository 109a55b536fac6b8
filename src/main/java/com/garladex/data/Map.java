package com.garladex.data;

import a.a.e.a.b;
import a.a.e.a.f;
import a.a.e.c.c;
import a.a.j.j;

import java.util.ArrayList;
import java.util.List;

/**
 * The map the player is on: its data (cells, objects), the layer of its placed objects and NPCs,
 * and the renderer drawing it under the camera.
 */
public class Map {
	public b mapData;
	public c render;
	private MapPlayerLayer layer;

	/** Reads the map with the id, places its NPCs in the world and makes its renderer; false when there is no such map. */
	public boolean initWithFile(int mapID) {
		b data = b.a(mapID);
		if (data == null) {
			return false;
		}
		mapData = data;
		layer = new MapPlayerLayer();
		layer.addObjectList(data.getObjectList());
		render = new c(data, layer);
		return true;
	}

	/** Drops the map's data and layer; the renderer stays until the next map, since World removes its models from it after cleaning. */
	public void clean() {
		layer = null;
		mapData = null;
	}

	public f getMapCamera() {
		return render == null ? null : render.d();
	}

	public int getColumns() {
		return mapData == null ? 0 : mapData.e;
	}

	public int getRows() {
		return mapData == null ? 0 : mapData.f;
	}

	/** Draws the map; end(g) finishes the map drawing. */
	public void render(j g) {
		if (render != null) {
			render.a(g);
		}
	}

	public void end(j g) {
		if (render != null) {
			render.b(g);
		}
	}

	/** The map's NPCs of the NPC type (see CNPC), or null when no map is loaded. */
	public List getAllNPCList(byte npcType) {
		if (layer == null) {
			return null;
		}
		List list = new ArrayList();
		for (Object o : layer.npcList) {
			CNPC npc = (CNPC) o;
			if (npc != null && npc.getNPCType() == npcType) {
				list.add(npc);
			}
		}
		return list;
	}
}
