/* Plain stand-in for the game engine: runs an NPC's event tree in order and hands each event to the listener. */
package a.a.c.b;

import a.a.c.c.GameEvent;
import a.a.c.c.j;

public class EventSystem {

	private a_2 checker;

	private EventListener listener;

	private GameEvent root;

	private GameEvent current;

	/** The NPC whose events run. */
	private int npcID;

	private boolean running;

	public void a(a_2 checker) {
		this.checker = checker;
	}

	public void a(EventListener listener) {
		this.listener = listener;
	}

	public void a(GameEvent root) {
		this.root = root;
	}

	public void a(int npcID) {
		this.npcID = npcID;
	}

	/** Starts at the root event. */
	public void b() {
		current = root;
		running = current != null;
		if (running) {
			b(current);
		} else {
			end();
		}
	}

	/** True when the events have ended or were stopped. */
	public boolean a() {
		return !running;
	}

	/** The event that runs now, or null. */
	public GameEvent c() {
		return running ? current : null;
	}

	/** Stops the events. */
	public void d() {
		if (running) {
			end();
		}
	}

	/** Starts this event: hands it to the listener. */
	public void b(GameEvent event) {
		if (!running || event == null) {
			return;
		}
		current = event;
		if (event instanceof j) {
			((j) event).fillOptions(checker);
		}
		if (listener != null) {
			listener.eventStarted(this, event);
		}
	}

	/** Completes the current event and moves to the next; continueNext starts it at once. */
	public void a(GameEvent event, boolean continueNext) {
		if (!running || event == null || event != current) {
			return;
		}
		GameEvent next = next(event);
		if (next == null) {
			end();
			return;
		}
		current = next;
		if (continueNext) {
			b(next);
		}
	}

	private void end() {
		running = false;
		current = null;
		if (listener != null) {
			listener.eventEnded(this);
		}
	}

	private GameEvent next(GameEvent event) {
		switch (event.a()) {
		case 4:
			return ((j) event).chosen();
		case 5:
			if (!((a.a.c.c.a_2) event).goesOn()) {
				return null;
			}
			break;
		case 9:
			return null;
		case 10:
			return event.parent == null ? null : after(event.parent);
		}
		for (GameEvent child : event.children) {
			if (holds(child)) {
				return child;
			}
		}
		return after(event);
	}

	/** The event after this one and all below it: its next sibling that holds, else the one after its parent. */
	private GameEvent after(GameEvent event) {
		GameEvent parent = event.parent;
		while (parent != null) {
			int type = parent.a();
			if (type != 3 && type != 4) {
				int index = parent.children.indexOf(event);
				for (int i = index + 1; i < parent.children.size(); i++) {
					GameEvent sibling = parent.children.get(i);
					if (holds(sibling)) {
						return sibling;
					}
				}
			}
			event = parent;
			parent = parent.parent;
		}
		return null;
	}

	private boolean holds(GameEvent event) {
		return checker == null || checker.isSatisfy(event.conditions);
	}
}
