/* Plain stand-in for the game engine: another name for the layout params of k. */
package a.a.o;

public class LayoutUtil extends LayoutHelper {
}
