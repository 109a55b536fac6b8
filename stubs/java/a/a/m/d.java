/* Plain stand-in for the game engine the client is built on: one part placed in a sprite frame (offset a_3, b from the sprite's anchor). */
package a.a.m;

public class d {
	public int a_3;
	public int b;
}
