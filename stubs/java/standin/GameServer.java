/* Plain stand-in for the game's servers: the login gate, account service and resource check over HTTP (port 9100), the exchange-code service (port 8081) and the game server socket (port 9101), all on 127.0.0.1. */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import empire.common.d.Codec;

public class GameServer {
	public static final int HTTP_PORT = 9100;
	public static final int SOCKET_PORT = 9101;
	public static final int CODE_PORT = 8081;
	/** Where the resource check sends the client for its package files, and the spare address. */
	static final String RES_URL = "http://res.game.example:9100/res", SPARE_RES_URL = "http://res-update.example:9100/res";

	private static boolean started;
	private static Game game;
	/** The resource package offered to clients with older resources (null: every client is current). */
	private static byte[] resPack;

	/** The running game, for tests that set a character's state. */
	public static Game game() {
		return game;
	}

	/** Starts every listener in daemon threads unless something already answers on 127.0.0.1:9100. */
	public static synchronized void startUnlessListening() throws IOException {
		if (started || listening())
			return;
		game = new Game(new Sheets(new File("src/main/assets")));
		try {
			resPack = ResPack.make(new File("src/main/assets"));
		} catch (Throwable e) {
			// outside Robolectric (main) there is no SQLite for the package's table database
			System.err.println("server stand-in: no resource package: " + e);
		}
		InetAddress local = InetAddress.getByName("127.0.0.1");
		HttpServer http = HttpServer.create(new InetSocketAddress(local, HTTP_PORT), 0);
		http.createContext("/e/h", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				byte[] reply;
				synchronized (game) {
					reply = game.batch(game.gate, decode(readBody(ex)));
				}
				send(ex, reply);
			}
		});
		http.createContext("/account/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String op = ex.getRequestURI().getPath().substring("/account/".length());
				String reply;
				synchronized (game) {
					reply = game.accounts.handle(op, form(new String(readBody(ex), "UTF-8"), true));
				}
				send(ex, reply.getBytes("UTF-8"));
			}
		});
		http.createContext("/res/check", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String query = ex.getRequestURI().getRawQuery();
				Map<String, String> q = form(query == null ? "" : query, true);
				String version = q.containsKey("version") ? q.get("version") : "0";
				if (resPack == null || Integer.parseInt(version) >= ResPack.VERSION) {
					// the client's resources are current: no url and no files
					send(ex, ("code=0\nversion=" + version + "\n").getBytes("UTF-8"));
					return;
				}
				send(ex, ("code=0\nversion=" + ResPack.VERSION + "\nurl=" + RES_URL + "\nspareUrl=" + SPARE_RES_URL
						+ "\nfile=" + ResPack.FILE + "\n").getBytes("UTF-8"));
			}
		});
		http.createContext("/res/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// the package from the byte the client asks for ("RANGE: bytes=N-", to resume); a test's
				// -Dstandin.resMissing=true makes it a file the stand-in lists but cannot serve
				String name = ex.getRequestURI().getPath().substring("/res/".length());
				if (resPack == null || !name.equals(ResPack.FILE) || Boolean.getBoolean("standin.resMissing")) {
					byte[] body = "no such file".getBytes("UTF-8");
					ex.sendResponseHeaders(404, body.length);
					ex.getResponseBody().write(body);
					ex.close();
					return;
				}
				String range = ex.getRequestHeaders().getFirst("Range");
				int from = range == null ? 0 : Math.min(resPack.length, Integer.parseInt(range.replaceAll("\\D", "")));
				ex.sendResponseHeaders(from > 0 ? 206 : 200, from == resPack.length ? -1 : resPack.length - from);
				OutputStream out = ex.getResponseBody();
				out.write(resPack, from, resPack.length - from);
				out.close();
			}
		});
		http.start();
		HttpServer code = HttpServer.create(new InetSocketAddress(local, CODE_PORT), 0);
		code.createContext("/gamelog/usecdkey.do", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String reply;
				synchronized (game) {
					reply = game.exchangeCode(form(new String(readBody(ex), "UTF-8"), true));
				}
				send(ex, reply.getBytes("UTF-8"));
			}
		});
		code.start();
		final ServerSocket server = new ServerSocket(SOCKET_PORT, 50, local);
		Thread accept = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						final Socket s = server.accept();
						Thread t = new Thread(new Runnable() {
							public void run() {
								serve(s);
							}
						}, "standin-socket");
						t.setDaemon(true);
						t.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		}, "standin-accept");
		accept.setDaemon(true);
		accept.start();
		started = true;
	}

	public static void main(String[] args) throws Exception {
		startUnlessListening();
		System.out.println("server stand-in: http 127.0.0.1:" + HTTP_PORT + ", socket " + SOCKET_PORT + ", codes " + CODE_PORT);
		Thread.sleep(Long.MAX_VALUE);
	}

	/** Drops the game socket of the character named (as a server restart or a network fault would). */
	public static void drop(String name) throws IOException {
		Game.Session s;
		synchronized (game) {
			s = game.online.get(game.byName(name).id());
		}
		s.link.close();
	}

	private static boolean listening() {
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress("127.0.0.1", HTTP_PORT), 500);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	/** One game socket: frames of [int length][form text] in, frames of batches out. */
	private static void serve(Socket s) {
		final Game.Session session = new Game.Session();
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			final DataOutputStream out = new DataOutputStream(s.getOutputStream());
			session.link = s;
			session.out = new Game.Out() {
				public void write(byte[] batch) throws IOException {
					synchronized (out) {
						out.writeInt(batch.length);
						out.write(batch);
						out.flush();
					}
				}
			};
			while (true) {
				int n = in.readInt();
				byte[] frame = new byte[n];
				in.readFully(frame);
				byte[] reply;
				Map<String, String> f = form(new String(frame, "UTF-8"), false);
				synchronized (game) {
					game.resume(session, f.get("p"), f.get("s"));
					reply = game.batch(session, decode(frame));
				}
				if (reply.length > 0)
					session.out.write(reply);
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			synchronized (game) {
				game.closed(session);
			}
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	/** The request object in a form "p=..&s=..&t=..&d=<Codec text>", null when it has none. */
	private static Object decode(byte[] body) {
		try {
			Map<String, String> f = form(new String(body, "UTF-8"), false);
			String d = f.get("d");
			return d == null ? null : Codec.fromText(d);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The pairs of a form, each split at its first '='. */
	static Map<String, String> form(String text, boolean urlDecode) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0)
				continue;
			String value = pair.substring(eq + 1);
			if (urlDecode) {
				try {
					value = URLDecoder.decode(value, "UTF-8");
				} catch (Exception e) {
				}
			}
			map.put(pair.substring(0, eq), value);
		}
		return map;
	}

	private static byte[] readBody(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;)
			bytes.write(buf, 0, n);
		in.close();
		return bytes.toByteArray();
	}

	private static void send(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Lists as batch bytes. */
	static byte[] bytes(List<empire.common.b.a_2> list) {
		return empire.common.d.a_2.a(list == null ? new ArrayList<empire.common.b.a_2>() : list);
	}
}
