/* Plain stand-in for the game engine the client is built on. */
package a.a.l.a;

public class a_2 {
}
