/* Plain stand-in for the game engine: TODO */
package a.a.o;

public class LayoutHelper {
}
