package jobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Jobs 3 to 5: choose a region, create a character (an empty name refused); a new character on a
 * starting map enters the world at once.
 */
public class Job345CharacterTest extends GameTest {
	@Test
	public void regionCreateEnterWorld() throws Exception {
		register("bob");
		tap("Green Valley");
		tap("下一步");
		createCharacter("");
		untilShown("你还未输入名字");
		assertEquals(114, stage());
		tap("OK");
		createCharacter("Bobby");
		untilStage(2);
		untilShown("Green Village");
	}
}
