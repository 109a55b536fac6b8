/* Plain stand-in for the game engine: battle event (kind 5), a fight against a monster group. */
package a.a.c.c;

public class a_2 extends GameEvent {

	/** Monster group id (monster.dat). */
	public int a;

	/** True when the events after it run only after a won battle; false ends the events after the battle. */
	public boolean b;

	private boolean won;

	public a_2() {
		super(5);
	}

	/** Passes the battle result. */
	public void a(boolean isWin) {
		won = isWin;
	}

	/** True when the events after the battle go on. */
	public boolean goesOn() {
		return b && won;
	}
}
