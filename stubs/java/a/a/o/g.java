/* Plain stand-in for the game engine: listener for the progress of f's asset unzip. */
package a.a.o;

public interface g {
	/** progress runs 0..100. */
	void onPorgress(int progress);
}
