/* Plain stand-in for the game engine the client is built on: x. */
package a.a.j;

public class TextImage {
}
