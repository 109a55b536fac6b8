/* Plain stand-in for the game engine: mission event (kind 8). */
package a.a.c.c;

public class MissionEvent extends i {
}
