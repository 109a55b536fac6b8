/* Plain stand-in for the game engine: dialog event (kind 2), a line an NPC says. */
package a.a.c.c;

public class c extends TextEvent {

	/** The line. */
	public String a = "";

	/** Portrait id shown with prompt types 1 and 2. */
	public String b = "";

	/** Prompt type: 0 no portrait, 1 portrait, 2 own portrait, 4 black screen, other a one-option menu. */
	public int c;

	/** Speaker name (empty: the NPC's name); option text for prompt type 6. */
	public String d = "";

	public c() {
		super(2);
	}
}
