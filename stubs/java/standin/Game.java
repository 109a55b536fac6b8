/* Plain stand-in for the game's servers: the state of accounts and characters in memory, the login gate (region list, region login, create, delete, enter the world) and the dispatch of every request to its area. */
package standin;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import empire.common.b.b.CreatePlayerResponse;
import empire.common.b.b.DeletePlayerResponse;
import empire.common.b.b.GetRegionListResponse;
import empire.common.b.b.LoginGameResponse;
import empire.common.b.b.LoginSession;
import empire.common.data.ai;
import empire.common.data.aq;
import empire.common.data.as;
import empire.common.data.u;
import empire.common.data.w;

public class Game {
	public static final String GATE_URL = "login.game.example:" + GameServer.HTTP_PORT + "/e/h";
	public static final String GAME_ADDRESS = "game.server.example:" + GameServer.SOCKET_PORT;
	public static final int SERVER_ID = 1;

	/** Where a session's pushed batches go. */
	public interface Out {
		void write(byte[] batch) throws IOException;
	}

	/** A client connection: the HTTP gate or one game socket. */
	public static class Session {
		public Out out;
		/** The game socket, closed to drop the connection. */
		public java.io.Closeable link;
		public Player player;
		/** Account of the last gate login (HTTP requests carry no session). */
		public Accounts.Account account;
		public int gameSession;
	}

	public final Sheets sheets;
	public final Accounts accounts = new Accounts();
	/** The gate's one session: every HTTP request belongs to the account of the last region login. */
	public final Session gate = new Session();
	/** Characters by id. */
	public final Map<Integer, Player> players = new LinkedHashMap<Integer, Player>();
	/** Players in the world, by player id. */
	public final Map<Integer, Session> online = new LinkedHashMap<Integer, Session>();
	/** Characters by the game session of their login, until they log out. */
	public final Map<Integer, Player> gameSessions = new LinkedHashMap<Integer, Player>();
	private int nextPlayerID = 10001;
	private int nextID = 1;
	private int nextSession = 5001;

	public Game(Sheets sheets) {
		this.sheets = sheets;
	}

	/** A fresh id for pets, mails, goods and the like. */
	public int newID() {
		return nextID++;
	}

	/** The reply batch for a request of the session. */
	public byte[] batch(Session s, Object request) {
		List<empire.common.b.a_2> out = new ArrayList<empire.common.b.a_2>();
		try {
			handle(s, request, out);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return GameServer.bytes(out);
	}

	/** A socket made again after a drop: its requests carry the player id p and game session s of the login, which make it that player's session. */
	public void resume(Session s, String p, String gameSession) {
		Player player = s.player != null || gameSession == null ? null : gameSessions.get(Integer.valueOf(gameSession));
		if (player == null || !String.valueOf(player.id()).equals(p))
			return;
		s.player = player;
		s.account = player.account;
		s.gameSession = Integer.parseInt(gameSession);
		online.put(player.id(), s);
		World.tellMap(this, player, false);
	}

	public void closed(Session s) {
		if (s.player != null && online.get(s.player.id()) == s) {
			online.remove(s.player.id());
			World.tellMap(this, s.player, true);
		}
	}

	/** Sends a batch to a player in the world on its own socket. */
	public void push(Player p, List<empire.common.b.a_2> list) {
		Session s = p == null ? null : online.get(p.id());
		if (s == null || s.out == null)
			return;
		try {
			s.out.write(GameServer.bytes(list));
		} catch (IOException e) {
			// gone
		}
	}

	public Player byName(String name) {
		for (Player p : players.values())
			if (p.name().equals(name))
				return p;
		return null;
	}

	private void handle(Session s, Object r, List<empire.common.b.a_2> out) {
		if (r instanceof empire.common.f.z) {
			GetRegionListResponse reply = Msg.ok(new GetRegionListResponse());
			reply.d = new ArrayList<aq>();
			reply.d.add(new aq("1", "Green Valley", GATE_URL, GAME_ADDRESS, (byte) 0));
			out.add(reply);
		} else if (r instanceof empire.common.f.af) {
			loginRegion(s, (empire.common.f.af) r, out);
		} else if (r instanceof empire.common.f.p) {
			create(s, (empire.common.f.p) r, out);
		} else if (r instanceof empire.common.f.q) {
			delete(s, (empire.common.f.q) r, out);
		} else if (r instanceof empire.common.f.ad) {
			loginGame(s, (empire.common.f.ad) r, out);
		} else if (r instanceof empire.common.f.ay) {
			empire.common.b.b.ax reply = Msg.ok(new empire.common.b.b.ax());
			reply.d = ((empire.common.f.ay) r).ts;
			out.add(reply);
		} else if (s.player == null) {
			// in-world requests need a player in the world
		} else if (!World.handle(this, s, s.player, r, out) && !Items.handle(this, s, s.player, r, out)
				&& !Battles.handle(this, s, s.player, r, out) && !Pets.handle(this, s, s.player, r, out)
				&& !Social.handle(this, s, s.player, r, out) && !Extras.handle(this, s, s.player, r, out)) {
			System.err.println("server stand-in: no answer for " + r.getClass().getName());
		}
	}

	private void loginRegion(Session s, empire.common.f.af r, List<empire.common.b.a_2> out) {
		Accounts.Account a = accounts.getOrMake(r.username);
		if (a == null) {
			out.add(Msg.reply(new empire.common.b.b.af(), -1, "请先登录"));
			return;
		}
		s.account = a;
		empire.common.b.b.af reply = Msg.ok(new empire.common.b.b.af());
		reply.d = new LoginSession();
		reply.d.a = nextSession++;
		reply.d.b = a.name;
		reply.d.d = SERVER_ID;
		reply.e = new ArrayList<as>();
		reply.e.add(new as(SERVER_ID, GAME_ADDRESS));
		reply.f_3 = new ArrayList<ai>();
		for (Player p : a.players)
			reply.f_3.add(p.d);
		out.add(reply);
	}

	private void create(Session s, empire.common.f.p r, List<empire.common.b.a_2> out) {
		if (s.account == null) {
			out.add(Msg.reply(new CreatePlayerResponse(), -1, "请先登录"));
			return;
		}
		String name = r.name == null ? "" : r.name.trim();
		if (name.length() == 0) {
			out.add(Msg.reply(new CreatePlayerResponse(), -1, "请输入角色名"));
			return;
		}
		if (byName(name) != null) {
			out.add(Msg.reply(new CreatePlayerResponse(), -2, "角色名已存在"));
			return;
		}
		if (r.job < 1 || r.job > 4) {
			out.add(Msg.reply(new CreatePlayerResponse(), -3, "职业不对"));
			return;
		}
		Player p = Player.create(sheets, s.account, nextPlayerID++, name, r.job, r.gender, newID());
		players.put(p.id(), p);
		s.account.players.add(p);
		CreatePlayerResponse reply = Msg.ok(new CreatePlayerResponse());
		reply.d = p.d;
		out.add(reply);
	}

	private void delete(Session s, empire.common.f.q r, List<empire.common.b.a_2> out) {
		Player p = players.get(r.playerId);
		if (p == null || s.account == null || p.account != s.account) {
			out.add(Msg.reply(new DeletePlayerResponse(), -1, "角色不存在"));
			return;
		}
		players.remove(p.id());
		s.account.players.remove(p);
		online.remove(p.id());
		out.add(Msg.ok(new DeletePlayerResponse()));
	}

	private void loginGame(Session s, empire.common.f.ad r, List<empire.common.b.a_2> out) {
		Player p = players.get(r.playerId);
		if (p == null || !p.account.name.equals(r.uid)) {
			out.add(Msg.reply(new LoginGameResponse(), -1, "角色不存在"));
			return;
		}
		s.player = p;
		s.account = p.account;
		s.gameSession = nextSession++;
		online.put(p.id(), s);
		World.tellMap(this, p, false);
		gameSessions.put(s.gameSession, p);
		Extras.login(p);
		Battles.battles.remove(p.id()); // a login enters the world: a battle left running when the player went away is over
		LoginGameResponse reply = Msg.ok(new LoginGameResponse());
		reply.d = s.gameSession;
		out.add(reply);
		out.add(worldUpdate(p, true));
		World.enterExtras(this, p, out);
	}

	/** The world update control: the player's map and cell, its data when full, the others on the map. */
	public empire.common.b.a.al worldUpdate(Player p, boolean full) {
		empire.common.b.a.al m = new empire.common.b.a.al();
		m.b = full ? 1 : 0;
		m.c = Long.valueOf(p.d.ai());
		m.d = (byte) p.d.c(Player.GX);
		m.e = (byte) p.d.c(Player.GY);
		m.f = full ? p.d : null;
		m.g = new ArrayList<w>();
		for (Session o : online.values())
			if (o.player != null && o.player != p && o.player.d.ai() == p.d.ai())
				m.g.add(World.mapPlayer(o.player));
		m.h = new ArrayList<empire.common.data.ax>();
		// the teams of the players on the map, the player's own among them
		for (Session o : online.values())
			if (o.player != null && o.player.d.ai() == p.d.ai() && Social.teams.containsKey(o.player.d.getTeamID())
					&& !m.h.contains(Social.teams.get(o.player.d.getTeamID())))
				m.h.add(Social.teams.get(o.player.d.getTeamID()));
		m.i = new u();
		if (sheets.fightRules.containsKey(u.a(p.d.ai())))
			m.i.c = sheets.fightRules.get(u.a(p.d.ai())).byteValue();
		if (u.d(p.d.ai())) {
			m.i.a = (int) (p.d.ai() >>> 32);
			// the levels to clear, and the level bosses beaten (first on a dungeon map, in level order)
			while (sheets.bossGroup(m.i.a, m.i.b + 1) > 0)
				m.i.b++;
			for (short i = 0; p.d.m(m.i.a) != null && i < p.d.m(m.i.a).b; i++)
				m.i.d.add(i);
		}
		return m;
	}

	/** The exchange-code service's answer "code,text,md5" (see LantenorConnectManager.CheckStr). */
	public String exchangeCode(Map<String, String> f) {
		String code = f.get("cdkey");
		String app = f.get("appid");
		String time = f.get("time");
		try {
			time = java.net.URLDecoder.decode(time == null ? "" : time, "UTF-8");
		} catch (Exception e) {
		}
		boolean good = code != null && code.trim().toUpperCase().startsWith("GIFT");
		String text = good ? "兑换成功" : "兑换码无效";
		String sum = md5("appid" + app + "_cdkey" + code + "_time" + time + "_exchangecdkey");
		return (good ? 0 : -1) + "," + text + "," + sum;
	}

	static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02X", b & 0xFF));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
