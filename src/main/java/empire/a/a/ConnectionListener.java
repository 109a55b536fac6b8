package empire.a.a;

/**
 * Receives what a connector reports: the connection coming up, the data the server sends, the
 * connection going down, and the attempts to connect again.
 */
public interface ConnectionListener
{
	/** The connection is up and data may be sent. */
	void onConnect();

	/** One message from the server: a socket frame or an HTTP reply body. */
	void onData(byte[] data);

	/** The connection is down: code 0 when it was closed on purpose, otherwise after it failed. */
	void onDisconnect(int code);

	/** A connection that was up dropped; attempt count to get it back. */
	void onReconnect(int count);

	/** Connecting or sending failed; attempt count of the next try. */
	void onRetry(int count);
}
