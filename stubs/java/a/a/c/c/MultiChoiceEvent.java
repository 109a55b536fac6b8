/* Plain stand-in for the game engine: multi choice event (kind 4). */
package a.a.c.c;

public class MultiChoiceEvent extends j {
}
