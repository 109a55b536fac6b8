package jobs;

import org.junit.Test;

/** The SD check, version check and resource check lead to the title screen. */
public class StartTest extends GameTest {
	/**
	 * A first start shows the title without the resource package (a new-player client skips it);
	 * a character that has left the new-player maps (on another device) needs it: choosing it
	 * fetches the package, a file the server cannot serve shows the download error, and the retry
	 * downloads and unpacks the package, the title shows its version and the character enters.
	 */
	@Test
	public void startReachesTitleAndDownloadsPackage() throws Exception {
		untilStage(113);
		untilShown("资源包版本：0");
		register("rex");
		new Other("rex", "Rex").standInStoneTown();
		System.setProperty("standin.resMissing", "true");
		try {
			tap("Green Valley");
			tap("下一步");
			tap("开始游戏");
			tap("拿礼包");
			untilShown("下载错误");
		} finally {
			System.clearProperty("standin.resMissing");
		}
		tap("OK");
		tap("拿礼包");
		untilStage(113);
		untilShown("资源包版本：2");
		// the character needs no more download: a login (tab, then button) enters Stone Town
		tapView(activity.findViewById(2));
		tap("登录");
		tap("登录");
		tap("Green Valley");
		tap("下一步");
		tap("开始游戏");
		untilStage(2);
		untilShown("Stone Town");
	}
}
