/* Plain stand-in for the game engine: multi choice event (kind 4); its child events are the options. */
package a.a.c.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class j extends TextEvent {

	/** The question. */
	public String b = "";

	private final HashMap<Integer, String> options = new HashMap<Integer, String>();

	private int choice = -1;

	public j() {
		super(4);
	}

	/** Options shown now: child event id to option text. */
	public HashMap<Integer, String> m() {
		return options;
	}

	/** The option event with this key, or null. */
	public GameEvent b(int key) {
		if (!options.containsKey(Integer.valueOf(key))) {
			return null;
		}
		for (GameEvent child : children) {
			if (child.id == key) {
				return child;
			}
		}
		return null;
	}

	/** Chooses the option at this index of the ascending keys; -1 chooses none. */
	public void c(int index) {
		choice = index;
	}

	/** Fills the options with the children whose conditions hold and clears the choice. */
	public void fillOptions(a.a.c.b.a_2 checker) {
		options.clear();
		choice = -1;
		for (GameEvent child : children) {
			if (checker == null || checker.isSatisfy(child.conditions)) {
				options.put(Integer.valueOf(child.id), child.option == null ? "" : child.option);
			}
		}
	}

	/** The chosen option event, or null when none was chosen. */
	public GameEvent chosen() {
		ArrayList<Integer> keys = new ArrayList<Integer>(options.keySet());
		Collections.sort(keys);
		if (choice < 0 || choice >= keys.size()) {
			return null;
		}
		return b(keys.get(choice).intValue());
	}
}
