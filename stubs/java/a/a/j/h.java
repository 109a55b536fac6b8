/* Plain stand-in for the game engine the client is built on: a rect of x (c), y (d), width (a) and height (b). */
package a.a.j;

public class h {
	public int a;
	public int b;
	public int c;
	public int d;

	public h(int x, int y, int w, int h) {
		c = x;
		d = y;
		a = w;
		b = h;
	}
}
