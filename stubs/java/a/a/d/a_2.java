/* Plain stand-in for the game engine the client is built on: an action handed to the current stage. */
package a.a.d;

public class a_2 {
	public int actionID;
	public int int0;
	public int int1;
	public int int2;
	public int int3;
	public int int4;
	public float float0;
	public float float1;
	public Object object0;
	public Object object1;
	public String string0;
	public String string1;

	public a_2() {
	}

	public a_2(int id) {
		this.actionID = id;
	}
}
