package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.garladex.data.CUser;

import org.junit.Test;

/** Jobs 3 and 4: choose a region, create characters (an empty name refused), list and delete one. */
public class Job34CharacterTest extends GameTest {
	@Test
	public void regionCreateListDelete() throws Exception {
		register("bob");
		tap("Green Valley");
		tap("下一步");
		createCharacter("");
		untilShown("你还未输入名字");
		assertEquals(114, stage());
		tap("OK");
		createCharacter("Bobby");
		untilStage(115);

		post(4, null);
		createCharacter("Robert");
		untilStage(115);
		untilShown("Robert");
		assertNotNull(find(activity.getWindow().getDecorView(), "Bobby"));
		assertEquals(2, CUser.instance().playerList.size());

		tap("删除");
		tap("OK");
		until("deleted", 10000, () -> CUser.instance().playerList.size() == 1);
	}
}
