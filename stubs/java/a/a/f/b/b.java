/* Plain stand-in for the game engine: the maps and world map areas, read from mapArea.dat. */
package a.a.f.b;

import a.a.c.b.Sheet;
import a.a.f.a.MapArea;
import a.a.f.a.a_2;

import java.io.IOException;
import java.util.ArrayList;

public class b {

	private static final ArrayList<a_2> maps = new ArrayList<a_2>();

	/** Reads mapArea.dat, one map a line: map id, map name, area id, area name, arrival grid x, y, level needed. */
	public static void a(String path) throws IOException {
		maps.clear();
		for (String[] v : Sheet.read(path)) {
			MapArea map = new MapArea();
			map.mapID = Integer.parseInt(v[0]);
			map.mapName = v[1];
			map.areaID = Integer.parseInt(v[2]);
			map.areaName = v[3];
			map.x = Integer.parseInt(v[4]);
			map.y = Integer.parseInt(v[5]);
			map.level = Short.parseShort(v[6]);
			maps.add(map);
		}
	}

	/** The maps of an area. */
	public static ArrayList<a_2> a(int areaID) {
		ArrayList<a_2> list = new ArrayList<a_2>();
		for (a_2 map : maps) {
			if (map.areaID == areaID) {
				list.add(map);
			}
		}
		return list;
	}

	/** The area's name, or "" when no map lies in it. */
	public static String b(int areaID) {
		for (a_2 map : maps) {
			if (map.areaID == areaID) {
				return map.areaName;
			}
		}
		return "";
	}

	/** The map's record, or null. */
	public static a_2 c(int mapID) {
		for (a_2 map : maps) {
			if (map.mapID == mapID) {
				return map;
			}
		}
		return null;
	}

	/** The map's name, or null. */
	public static String d(int mapID) {
		a_2 map = c(mapID);
		return map == null ? null : map.mapName;
	}
}
