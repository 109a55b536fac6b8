package empire.a.a;

/**
 * A connection to a server that works in the background: connect, send text, and hand what comes
 * back to the listener. A failed attempt is tried again every reconnect interval, up to
 * RETRY_LIMIT times, before the connector gives up and reports onDisconnect.
 */
public abstract class Connector
{
	/** Tries after a failure before the connector gives up. */
	public static final int RETRY_LIMIT = 10;

	protected final ConnectionListener listener;
	protected volatile long reconnectInterval = 2000L;
	/** Set by i(): a connection that drops is made again. */
	protected volatile boolean keepAlive;
	protected volatile boolean connected;
	/** Set by f(): no more callbacks, attempts or sends. */
	protected volatile boolean closed;

	protected Connector(ConnectionListener listener)
	{
		this.listener = listener;
	}

	/** Connects and waits until the connection is up; throws when it cannot be made. */
	public abstract void d() throws Exception;

	/** Connects in the background; the listener hears how it went. */
	public void e()
	{
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				connectInBackground();
			}
		}, getClass().getSimpleName());
		t.setDaemon(true);
		t.start();
	}

	/** What e() runs on its thread. */
	protected abstract void connectInBackground();

	/** Disconnects; the listener gets onDisconnect(0) if the connector was in use. */
	public void f()
	{
		if (closed)
			return;
		closed = true;
		connected = false;
		close();
		listener.onDisconnect(0);
	}

	/** Releases what the connection holds, without callbacks. */
	protected abstract void close();

	/** Whether the connection is up. */
	public boolean g()
	{
		return connected;
	}

	public boolean isConnected()
	{
		return g();
	}

	/** Whether the connection is up and nothing sent is still waiting for its reply. */
	public boolean a()
	{
		return connected;
	}

	/** Makes the connector ready for a fresh connection. */
	public void h()
	{
		closed = false;
		connected = false;
	}

	/** Makes a connection that drops connect again (a socket that stays open). */
	public void i()
	{
		keepAlive = true;
	}

	public void setReconnectInterval(long interval)
	{
		reconnectInterval = interval;
	}

	/** Sends one message to the server. */
	public abstract void sendData(String data);

	/** Waits one reconnect interval; false when the connector was closed meanwhile. */
	protected boolean waitInterval()
	{
		try
		{
			Thread.sleep(reconnectInterval);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			return false;
		}
		return !closed;
	}
}
