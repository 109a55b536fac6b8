/* Plain stand-in for the game engine the client is built on: builds the stage for a stage id. */
package a.a.d;

public interface h {
	g create(int stageID);
}
