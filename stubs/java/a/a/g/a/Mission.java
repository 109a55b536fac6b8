/* Plain stand-in for the game engine: a mission definition (the record is a_2). */
package a.a.g.a;

public abstract class Mission {
}
