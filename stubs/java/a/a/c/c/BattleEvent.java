/* Plain stand-in for the game engine: battle event (kind 5). */
package a.a.c.c;

public class BattleEvent extends a_2 {
}
