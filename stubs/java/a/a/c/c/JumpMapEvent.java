/* Plain stand-in for the game engine: jump map event (kind 6). */
package a.a.c.c;

public class JumpMapEvent extends h {
}
