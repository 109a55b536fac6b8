/* Plain stand-in for the game engine the client is built on: x. */
package a.a.e.c;

public class c {
}
