/* Plain stand-in for the game engine: dungeon event (kind 12). */
package a.a.c.c;

public class DungeonEvent extends e {
}
