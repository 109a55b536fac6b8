/* Plain stand-in for the game's servers: the account service (register, log in, quick register, forgotten password, bound mail), answering "key=value" lines. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Accounts {
	public static class Account {
		public String name, password, email, mail;
		/** The account's characters. */
		public List<Player> players = new ArrayList<Player>();
	}

	public final Map<String, Account> byName = new LinkedHashMap<String, Account>();
	private final Random random = new Random();
	private int guests = 10000;

	public Account get(String name) {
		return name == null ? null : byName.get(name);
	}

	/** The account named, made on the spot when the gate hears of a name the service never saw. */
	public Account getOrMake(String name) {
		Account a = get(name);
		if (a == null && name != null) {
			a = new Account();
			a.name = name;
			a.password = "";
			byName.put(name, a);
		}
		return a;
	}

	/** Answers an account operation; f holds the form fields name, password, email. */
	public String handle(String op, Map<String, String> f) {
		String name = f.get("name");
		String password = f.get("password");
		String email = f.get("email");
		Account a = get(name);
		if (op.equals("login")) {
			if (a == null)
				return fail("账号不存在");
			if (!a.password.equals(password))
				return fail("密码错误");
			return ok(a);
		}
		if (op.equals("register")) {
			if (name == null || name.trim().length() == 0 || password == null || password.length() == 0)
				return fail("请输入账号和密码");
			if (a != null)
				return fail("账号已存在");
			a = new Account();
			a.name = name;
			a.password = password;
			a.email = email;
			byName.put(name, a);
			return ok(a);
		}
		if (op.equals("quick")) {
			do
				name = "g" + (++guests);
			while (byName.containsKey(name));
			a = new Account();
			a.name = name;
			a.password = String.valueOf(100000 + random.nextInt(900000));
			byName.put(name, a);
			return ok(a);
		}
		if (op.equals("forget")) {
			if (a == null)
				return fail("账号不存在");
			String known = a.mail != null ? a.mail : a.email;
			if (known == null || email == null || !known.equalsIgnoreCase(email.trim()))
				return fail("邮箱与账号不符");
			return ok(a);
		}
		if (op.equals("bind")) {
			if (a == null)
				return fail("账号不存在");
			if (email == null || email.indexOf('@') < 1)
				return fail("邮箱格式不对");
			a.mail = email.trim();
			return ok(a);
		}
		if (op.equals("unbind")) {
			if (a == null)
				return fail("账号不存在");
			if (a.mail == null)
				return fail("没有绑定邮箱");
			a.mail = null;
			return ok(a);
		}
		if (op.equals("bindinfo")) {
			if (a == null)
				return fail("账号不存在");
			return ok(a);
		}
		return fail("unknown operation " + op);
	}

	private static String fail(String msg) {
		return "code=-1\nmsg=" + msg + "\n";
	}

	private static String ok(Account a) {
		return "code=0\nname=" + a.name + "\npassword=" + a.password + "\n" + (a.mail == null ? "" : "mail=" + a.mail + "\n");
	}
}
