package jobs;

import org.junit.Test;

/** Job 1: the SD check, version check and resource check lead to the title screen. */
public class Job1StartTest extends GameTest {
	@Test
	public void startReachesTitleScreen() throws Exception {
		untilStage(113);
		untilShown("客户端版本");
	}
}
