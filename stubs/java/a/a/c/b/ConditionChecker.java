/* Plain stand-in for the game engine: condition checker the client extends. */
package a.a.c.b;

public abstract class ConditionChecker extends a_2 {
}
