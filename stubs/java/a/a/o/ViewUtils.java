/* Plain stand-in for the game engine: another name for the view helpers of x. */
package a.a.o;

public class ViewUtils extends x {
}
