/* Plain stand-in for the game engine: gets the events an EventSystem runs. */
package a.a.c.b;

import a.a.c.c.GameEvent;

public interface EventListener {

	void eventStarted(EventSystem system, GameEvent event);

	void eventEnded(EventSystem system);
}
