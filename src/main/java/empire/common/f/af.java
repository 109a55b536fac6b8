package empire.common.f;

/** Asks the login gate of a region to log an account in. */
public class af extends a_2
{
	public int channel;
	public String username;
	public String deviceId;
	public String ip;
	public String mac;
	public String clientVersion;
	public int resVersion;
	public String cp;

	private af()
	{
	}

	public af(int channel, String username, String deviceId, String ip, String mac, String clientVersion,
			int resVersion, String cp)
	{
		this.channel = channel;
		this.username = username;
		this.deviceId = deviceId;
		this.ip = ip;
		this.mac = mac;
		this.clientVersion = clientVersion;
		this.resVersion = resVersion;
		this.cp = cp;
	}
}
