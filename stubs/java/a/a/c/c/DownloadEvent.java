/* Plain stand-in for the game engine: download event (kind 14), asks for the resource package. */
package a.a.c.c;

public class DownloadEvent extends GameEvent {

	public DownloadEvent() {
		super(14);
	}
}
