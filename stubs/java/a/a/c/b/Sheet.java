/* Plain stand-in for the game engine: reads the engine's data sheets under assets/map/event: UTF-8 text, one record a line, values split by tabs, "#" lines and blank lines left out. */
package a.a.c.b;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Sheet {

	public static List<String[]> read(String path) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		InputStream in = a.a.o.t.e(path);
		if (in == null) {
			return rows;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0 || line.startsWith("#")) {
					continue;
				}
				rows.add(line.split("\t", -1));
			}
		} finally {
			reader.close();
		}
		return rows;
	}
}
