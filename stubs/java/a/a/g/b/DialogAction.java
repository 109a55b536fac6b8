/* Plain stand-in for the game engine: what an NPC says and offers about a mission (the record is b). */
package a.a.g.b;

public abstract class DialogAction {
}
