/* Plain stand-in for the game engine the client is built on: the account client (log in, register, quick register, bind mail, pay), talking HTTP to the account server. */
package a.a.l.b;

import android.app.Activity;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class c {
	private static final String SERVER = "http://login.game.example:9100/account/";

	/** This device's id. */
	public static final String d_3 = deviceID();
	/** Mail bound to the account, as the last b() found it. */
	public static String e;
	/** Name of the account last logged in or registered. */
	private static String account;

	private static String deviceID() {
		String id = Settings.Secure.getString(a.a.d.d.i_2.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null) {
			SharedPreferences prefs = a.a.d.d.i_2.getSharedPreferences("account", 0);
			id = prefs.getString("device", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				prefs.edit().putString("device", id).commit();
			}
		}
		return id;
	}

	/** Logs in; null when the server cannot be reached. */
	public static a_2 a(String name, String password) {
		return remember(c("login", new String[] { "name", name, "password", password }), name);
	}

	/** Makes a new account with a generated name and password. */
	public static a_2 a() {
		a_2 result = c("quick", new String[0]);
		return remember(result, result == null ? null : result.e);
	}

	public static a_2 a(String name, String password, String email) {
		return remember(c("register", new String[] { "name", name, "password", password, "email", email }), name);
	}

	/** Binds the mail to the account, or unbinds it. */
	public static a_2 a(String mail, boolean bind) {
		return c(bind ? "bind" : "unbind", new String[] { "name", account, "email", mail });
	}

	/** Reads the mail bound to the account into e. */
	public static a_2 b() {
		a_2 result = c("bindinfo", new String[] { "name", account });
		e = result == null ? null : result.n;
		return result;
	}

	/** Pays the order; this stand-in takes no payment and answers unpaid. */
	public static void a(Activity activity, String payCode, String orderID) {
		Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
	}

	private static a_2 remember(a_2 result, String name) {
		if (result != null && result.a >= 0) {
			account = name;
		}
		return result;
	}

	/** Posts the fields (name, value, name, value...) to the operation; null when the server cannot be reached. */
	static a_2 c(final String op, final String[] fields) {
		final a_2[] result = new a_2[1];
		Thread thread = new Thread(new Runnable() {
			public void run() {
				result[0] = post(op, fields);
			}
		});
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		return result[0];
	}

	private static a_2 post(String op, String[] fields) {
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i + 1 < fields.length; i += 2) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(fields[i]).append('=').append(encode(fields[i + 1]));
			}
			connection = (HttpURLConnection) new URL(SERVER + op).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			a_2 result = new a_2();
			String line;
			while ((line = in.readLine()) != null) {
				int eq = line.indexOf('=');
				if (eq < 0) {
					continue;
				}
				String key = line.substring(0, eq);
				String value = line.substring(eq + 1);
				if (key.equals("code")) {
					result.a = Integer.parseInt(value.trim());
				} else if (key.equals("msg")) {
					result.g = value;
				} else if (key.equals("name")) {
					result.e = value;
				} else if (key.equals("password")) {
					result.k = value;
				} else if (key.equals("mail")) {
					result.n = value;
				}
			}
			in.close();
			return result;
		} catch (Exception ex) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String encode(String value) throws UnsupportedEncodingException {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}
}
