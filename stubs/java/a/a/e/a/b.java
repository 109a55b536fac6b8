/* Plain stand-in for the game engine the client is built on: the data of a map, read from the text file map/<id>.map (format in that file's header). */
package a.a.e.a;

import java.util.ArrayList;
import java.util.List;

public class b {
	/** Pixels of one map cell. */
	public static final int GRID_SIZE = 32;

	/** Map id. */
	public int a_3;
	/** Name. */
	public String b;
	/** Columns and rows of cells. */
	public int e;
	public int f;
	/** Cross data (see a_2), made by the caller from c(). */
	public int[] j;
	/** Battle background. */
	public byte n = 1;
	/** Music key. */
	public byte o_2 = 1;

	private final List<int[]> blocks = new ArrayList<int[]>();
	private final List<c> objects = new ArrayList<c>();

	/** Reads map/<id>.map; null when the file is missing. */
	public static b a(int id) {
		String text = a.a.o.t.d("map/" + id + ".map");
		if (text == null) {
			return null;
		}
		b map = new b();
		map.a_3 = id;
		String[] lines = text.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			int eq = line.indexOf('=');
			if (line.length() == 0 || line.startsWith("#") || eq < 0) {
				continue;
			}
			String key = line.substring(0, eq).trim();
			String value = line.substring(eq + 1).trim();
			String[] v = value.split(",");
			if (key.equals("name")) {
				map.b = value;
			} else if (key.equals("cols")) {
				map.e = Integer.parseInt(value);
			} else if (key.equals("rows")) {
				map.f = Integer.parseInt(value);
			} else if (key.equals("music")) {
				map.o_2 = Byte.parseByte(value);
			} else if (key.equals("battleBg")) {
				map.n = Byte.parseByte(value);
			} else if (key.equals("block")) {
				map.blocks.add(new int[] { Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()),
						Integer.parseInt(v[2].trim()), Integer.parseInt(v[3].trim()) });
			} else if (key.equals("npc")) {
				h npc = new h();
				npc.b_3 = c.TYPE_NPC;
				npc.h = Integer.parseInt(v[0].trim());
				npc.i = npc.gridX = Integer.parseInt(v[1].trim());
				npc.j = npc.gridY = Integer.parseInt(v[2].trim());
				npc.o = v.length > 3 ? Byte.parseByte(v[3].trim()) : 0;
				npc.name = "npc " + npc.h;
				map.objects.add(npc);
			} else if (key.equals("object")) {
				c object = new c();
				object.b_3 = Byte.parseByte(v[0].trim());
				object.gridX = Integer.parseInt(v[1].trim());
				object.gridY = Integer.parseInt(v[2].trim());
				object.name = v.length > 3 ? v[3].trim() : "";
				map.objects.add(object);
			}
		}
		return map;
	}

	/** The builder of the cross data. */
	public a_2 c() {
		return new a_2(blocks);
	}

	/** The placed objects, NPC placements (h) among them. */
	public List<c> getObjectList() {
		return objects;
	}
}
