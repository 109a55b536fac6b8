/* Plain stand-in for the game engine: dialog event (kind 2). */
package a.a.c.c;

public class DialogEvent extends c {
}
