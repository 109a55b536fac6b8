package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garladex.data.ChatQuickMsgSetting;
import com.garladex.data.GameSetting;
import com.garladex.view.setting.BindMailView;
import com.garladex.view.setting.SettingView;
import com.garladex.view.world.ui.WorldMenuUI;
import com.garladex.widget.PopupListView;
import com.garladex.widget.SliderBar;
import com.garladex.world.World;

import org.junit.Test;

/**
 * The settings opened from the world menu: music volume, name display, player count and
 * team invitations saved and read back; a quick chat message; binding a mail; rename at an NPC.
 */
public class SettingsTest extends GameTest {
	private View byClass(View v, Class<?> c) {
		if (c.isInstance(v))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = byClass(((ViewGroup) v).getChildAt(i), c);
			if (f != null)
				return f;
		}
		return null;
	}

	/** Touches the view at the fraction x of its width. */
	private void touch(final View v, float x) throws Exception {
		until("laid out", 5000, () -> v.getWidth() > 0);
		Rect r = new Rect();
		v.getGlobalVisibleRect(r);
		touchAt(r.left + x * r.width(), r.centerY());
	}

	/** Chooses the item of the list popup just opened (once laid out), which then closes. */
	private void choose(final String item) throws Exception {
		until(item + " laid out", 5000, () -> find(root(), item) != null && find(root(), item).getWidth() > 0);
		tap(item);
		until("list closed", 5000, () -> byClass(root(), PopupListView.class) == null);
	}

	/** Opens the world menu and taps its system button (an image, click id 24). */
	private void openSettings() throws Exception {
		final View menu = byClass(root(), WorldMenuUI.class);
		touch(byClass(menu, a.a.p.ImageButton.class), 0.5f);
		until("menu open", 5000, () -> menu.findViewById(24).isShown());
		touch(menu.findViewById(24), 0.5f);
		untilShown("音乐");
	}

	@Test
	public void settings() throws Exception {
		newCharacter("fay", "Fay");
		openSettings();
		touch(byClass(root(), SliderBar.class), 0.02f);
		assertTrue(GameSetting.instance().bgmVolume < 10);
		tap("Hide names");
		choose("Show names");
		tap("Show up to 10 players");
		choose("Hide other players");
		tap("Ask me");
		choose("Refuse automatically");
		tap("保存");
		byte music = GameSetting.instance().bgmVolume;
		GameSetting.instance().setDefault();
		GameSetting.instance().loadSetting();
		assertEquals(music, GameSetting.instance().bgmVolume);
		assertEquals(GameSetting.DISPLAY_NAME_ON, GameSetting.instance().displayName);
		assertEquals(GameSetting.PLAYER_DISLPAY_NONE, GameSetting.instance().playerCount);
		assertEquals(GameSetting.INVITE_AUTO_REJECT, GameSetting.instance().inviteSetting);

		tap("聊天");
		untilShown("Hello!");
		type("Hi all");
		tap("保存");
		assertEquals("Hi all", ChatQuickMsgSetting.instance().getQuickChatMsg(0));

		tap("绑定邮箱");
		untilShown("请输入绑定邮箱");
		View bind = byClass(root(), BindMailView.class);
		((EditText) byClass(bind, EditText.class)).setText("fay@mail.example");
		touch(bind.findViewById(1), 0.5f);
		until("bind answered", 10000, () -> toastShows("请登录邮箱"));
		touch(byClass(root(), SettingView.class).findViewById(99), 0.5f);
		until("settings closed", 5000, () -> byClass(root(), SettingView.class) == null);
		openSettings();
		tap("绑定邮箱");
		untilShown("已绑定邮箱");
		untilShown("fay@mail.example");
	}

	/** Rename at Scribe Ione: an empty name is refused, a new one shows and the others on the map get it. */
	@Test
	public void rename() throws Exception {
		Other other = new Other("rex", "Rex");
		newCharacter("ren", "Ren");
		tapCell(7, 14);
		tap("Change my name");
		untilShown("请输入新的角色名");
		tap("确定");
		untilToast("请输入名字");
		untilShown("请输入新的角色名");
		type("Renata");
		tap("确定");
		until("renamed", 10000, () -> "Renata".equals(World.instance().myPlayer.getName()));
		assertEquals("Renata", other.next(empire.common.b.a.aa.class).c);
		tapId(1);
		untilShown("Renata");
	}
}
