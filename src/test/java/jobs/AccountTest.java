/*
 * Walks one account through login paths in order: register, a refused wrong password, a
 * password-recovery request, then quick register, each awaited by its toast or stored user.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garladex.data.CUser;

import org.junit.Test;

/** Register, log in (a wrong password refused), quick register, forgotten password. */
public class AccountTest extends GameTest {
	@Test
	public void accountLifecycle() throws Exception {
		register("alice");
		CUser.instance().setNameAndPassword("alice", "wrong");
		post(205, null);
		until("wrong password refused", 10000, () -> toastShows("密码错误"));
		assertEquals(113, stage());
		post(223, null).string0 = "alice@mail.example";
		until("forgotten password answered", 10000, () -> toastShows("请登录邮箱"));

		post(218, null);
		// Quick register counts as done once the stored username differs from alice.
		until("quick register", 10000, () -> !"alice".equals(CUser.instance().username));
		assertTrue(CUser.instance().password.length() > 0);
	}
}
