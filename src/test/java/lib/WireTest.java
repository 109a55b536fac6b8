/*
 * Checks the client's wire format in both directions without a network. Recorder replaces
 * Network.connector and keeps each request string; form splits it into fields so the payload in d
 * can be decoded with Codec.fromText and compared field by field. For server batches, sample
 * builds four messages that go through empire.common.d.a_2.a to bytes and back, and
 * ControlHandlerFactory must map each to its handler class. Truncated and malformed tails must
 * keep the messages decoded before them. forget resets the static connector, player id and World
 * instance after each test.
 */
package lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import a.a.d.d;

import com.garladex.control.CHandlerBattleSetAutoSkill;
import com.garladex.control.CHandlerChat;
import com.garladex.control.ControlHandlerFactory;
import com.garladex.control.response.CHandlerResponseBrowseItemShop;
import com.garladex.control.response.CHandlerResponseLoginGame;
import com.garladex.network.MsgSender;
import com.garladex.network.Network;
import com.garladex.world.World;

import empire.a.a.Connector;
import empire.common.b.a.ac;
import empire.common.b.a.af;
import empire.common.b.a.k;
import empire.common.b.b.LoginGameResponse;
import empire.common.d.Codec;
import empire.common.data.at;
import empire.common.data.av;
import empire.common.data.h;
import empire.common.f.ai;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Requests as the server reads them, and server batches as the client's handlers get them. */
@RunWith(RobolectricTestRunner.class)
public class WireTest {

	/** Keeps what the client sends instead of sending it. */
	static class Recorder extends Connector {
		/**
		 * Requests in the order sent, so index 0 is the first one.
		 */
		final List<String> sent = new ArrayList<String>();

		Recorder() {
			super(null);
			// Sets connected directly, as no connection is ever made.
			connected = true;
		}

		/**
		 * Left empty, like connectInBackground and close below: the recorder opens and closes
		 * nothing.
		 */
		public void d() {
		}

		protected void connectInBackground() {
		}

		protected void close() {
		}

		public void sendData(String data) {
			sent.add(data);
		}
	}

	@Before
	public void engine() {
		Robolectric.buildActivity(d.class).create();
	}

	@After
	public void forget() {
		// These are statics shared by all tests; without the reset the next test would see this
		// one's connector and player id 1234.
		Network.connector = null;
		World.myPlayerID = 0;
		World.instance().releaseInstance();
	}

	/** The form's fields, split as the server splits them: at the first '=' of each pair. */
	private static Map<String, String> form(String data) {
		Map<String, String> m = new HashMap<String, String>();
		for (String pair : data.split("&")) {
			// Only the first '=' splits, so a value may itself hold '='; a pair with no '=' makes
			// indexOf return -1 and substring throw.
			int i = pair.indexOf('=');
			m.put(pair.substring(0, i), pair.substring(i + 1));
		}
		return m;
	}

	@Test
	public void requestReachesServerWithItsFields() throws Exception {
		Recorder rec = new Recorder();
		Network.connector = rec;
		World.myPlayerID = 1234;
		World.instance().gameSessionID = 56;

		// The content holds '&' and '=', the form's own separators; form splits on '&' before
		// decoding, so the content assert passes only if d carries no raw '&'.
		MsgSender.sendMail("问候", "Bob", "你好 & =", 9200, (byte) 35, (short) 3, 100, 2, 1, 3);
		Map<String, String> f = form(rec.sent.get(0));
		// p and s carry the player id and session id set above.
		assertEquals("1234", f.get("p"));
		assertEquals("56", f.get("s"));
		ai mail = (ai) Codec.fromText(f.get("d"));
		assertEquals(ai.SEND, mail.op);
		assertEquals("问候", mail.title);
		assertEquals("Bob", mail.name);
		assertEquals("你好 & =", mail.content);
		assertEquals(9200, mail.itemId);
		assertEquals(35, mail.itemType);
		assertEquals(3, mail.itemNum);
		assertEquals(100, mail.price);
		assertEquals(2, mail.count);
		assertEquals(1, mail.priceType1);
		assertEquals(3, mail.priceType2);

		MsgSender.sendLadderPK((short) 7, new int[] {1, 2}, new int[0]);
		empire.common.f.ac pk = (empire.common.f.ac) Codec.fromText(form(rec.sent.get(1)).get("d"));
		assertEquals(7, pk.rank);
		assertArrayEquals(new int[] {1, 2}, pk.skills);
		assertEquals(0, pk.pets.length);
	}

	private static List<empire.common.b.a_2> sample() {
		LoginGameResponse login = new LoginGameResponse();
		login.d = 77;
		empire.common.b.b.h shop = new empire.common.b.b.h();
		shop.d = new at(7, "Shop");
		shop.d.add(new av(9200, 10, 0, 0));
		shop.d.add(new av(9202, 0, 0, 5));
		k chat = new k();
		chat.b = new h((byte) 1, 42, "Ann", "你好", (byte) 0);
		ac auto = new ac();
		auto.b = 2;
		auto.c = 9;
		auto.d = new int[] {10001, 10002};
		return Arrays.asList(login, shop, chat, auto);
	}

	@Test
	public void batchReachesTheRightHandlersIntact() {
		// The inner call encodes the list to bytes and the outer one decodes them, a full round
		// trip.
		List<empire.common.b.a_2> got = empire.common.d.a_2.a(empire.common.d.a_2.a(sample()));
		assertEquals(4, got.size());
		assertSame(CHandlerResponseLoginGame.class, ControlHandlerFactory.create(got.get(0)).getClass());
		assertSame(CHandlerResponseBrowseItemShop.class, ControlHandlerFactory.create(got.get(1)).getClass());
		assertSame(CHandlerChat.class, ControlHandlerFactory.create(got.get(2)).getClass());
		assertSame(CHandlerBattleSetAutoSkill.class, ControlHandlerFactory.create(got.get(3)).getClass());

		assertEquals(77, ((LoginGameResponse) got.get(0)).d);
		// the shop is a list that carries its own id and name
		at shop = ((empire.common.b.b.h) got.get(1)).d;
		// at(7, "Shop") fills both a and shopId with 7.
		assertEquals(7, shop.a);
		assertEquals(7, shop.shopId);
		assertEquals("Shop", shop.shopName);
		assertEquals(2, shop.size());
		assertEquals(9202, ((av) shop.get(1)).itemId);
		assertEquals(5, ((av) shop.get(1)).d);
		h msg = ((k) got.get(2)).b;
		assertEquals(42, msg.senderId);
		assertEquals("你好", msg.b);
		ac auto = (ac) got.get(3);
		assertEquals(9, auto.c);
		assertArrayEquals(new int[] {10001, 10002}, auto.d);
	}

	@Test
	public void brokenBatchKeepsTheMessagesBeforeTheFault() throws Exception {
		List<empire.common.b.a_2> two = sample().subList(0, 2);
		byte[] first = empire.common.d.a_2.a(two.subList(0, 1));
		byte[] all = empire.common.d.a_2.a(two);
		// Every cut from the end of the first message to one byte short of the whole must give the
		// login alone: if first were 20 bytes and all 60, cuts 20 to 59 are tried.
		for (int cut = first.length; cut < all.length; cut++) {
			List<empire.common.b.a_2> got = empire.common.d.a_2.a(Arrays.copyOf(all, cut));
			assertEquals("cut at " + cut, 1, got.size());
			assertEquals(77, ((LoginGameResponse) got.get(0)).d);
		}

		// a system message whose text claims more bytes than any batch holds
		assertEquals(1, empire.common.d.a_2.a(after(first, af.class.getName(), Integer.MAX_VALUE)).size());
		// a message class the client does not know
		assertEquals(1, empire.common.d.a_2.a(after(first, "no.such.Message", 0)).size());
	}

	/** The bytes, then a message of the class whose first value is a string of that length. */
	private static byte[] after(byte[] head, String cls, int length) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(head);
		// Writes this layout after the head: true, the class name, true, then the int length with
		// no string bytes after it, so any length above 0 claims bytes that never come.
		out.writeBoolean(true);
		out.writeUTF(cls);
		out.writeBoolean(true);
		out.writeInt(length);
		return bytes.toByteArray();
	}
}
