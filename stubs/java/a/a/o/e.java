/* Plain stand-in for the game engine: device checks and addresses. */
package a.a.o;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class e {

	/** True when the screen has at least the 480x800 design size. */
	public static boolean b() {
		return v.a_3 >= v.DESIGN_W && v.b >= v.DESIGN_H;
	}

	/** This device's IPv4 address, or null. */
	public static String c() {
		NetworkInterface ni = netInterface();
		if (ni == null) {
			return null;
		}
		Enumeration<InetAddress> addrs = ni.getInetAddresses();
		while (addrs.hasMoreElements()) {
			InetAddress addr = addrs.nextElement();
			if (addr instanceof Inet4Address) {
				return addr.getHostAddress();
			}
		}
		return null;
	}

	/** The MAC address of that interface as aa:bb:.., or null. */
	public static String d() {
		NetworkInterface ni = netInterface();
		try {
			byte[] mac = ni == null ? null : ni.getHardwareAddress();
			if (mac == null) {
				return null;
			}
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < mac.length; i++) {
				if (i > 0) {
					sb.append(':');
				}
				sb.append(String.format("%02x", mac[i] & 0xff));
			}
			return sb.toString();
		} catch (SocketException ex) {
			return null;
		}
	}

	/** The first interface that is up, not loopback and has an IPv4 address. */
	private static NetworkInterface netInterface() {
		try {
			Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
			while (all != null && all.hasMoreElements()) {
				NetworkInterface ni = all.nextElement();
				if (!ni.isUp() || ni.isLoopback()) {
					continue;
				}
				Enumeration<InetAddress> addrs = ni.getInetAddresses();
				while (addrs.hasMoreElements()) {
					if (addrs.nextElement() instanceof Inet4Address) {
						return ni;
					}
				}
			}
		} catch (SocketException ex) {
			o.a();
		}
		return null;
	}
}
