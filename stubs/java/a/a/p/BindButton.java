/* Plain stand-in for the game engine the client is built on. */
package a.a.p;

public class BindButton {
}
