package empire.a.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A connector over HTTP: each message is POSTed to the gate URL on a background thread and the
 * reply body goes to onData. There is no lasting connection, so connecting only makes the
 * connector ready. A failed POST is sent again every reconnect interval.
 */
public class HttpConnector extends Connector
{
	/** Milliseconds a POST may take to connect and to answer. */
	public static final int TIMEOUT = 10000;

	private final String url;
	/** Text appended to the URL, or null. */
	private final String extra;
	private final AtomicInteger pending = new AtomicInteger();

	public HttpConnector(String url, String extra, ConnectionListener listener)
	{
		super(listener);
		this.url = url;
		this.extra = extra;
	}

	public void d()
	{
		if (closed)
			return;
		connected = true;
		listener.onConnect();
	}

	protected void connectInBackground()
	{
		d();
	}

	public boolean a()
	{
		return connected && pending.get() == 0;
	}

	public void sendData(final String data)
	{
		pending.incrementAndGet();
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					deliver(data);
				}
				finally
				{
					pending.decrementAndGet();
				}
			}
		}, "HttpConnector");
		t.setDaemon(true);
		t.start();
	}

	/** POSTs data until it gets a reply or the tries run out. */
	private void deliver(String data)
	{
		int attempts = 0;
		while (!closed)
		{
			byte[] reply;
			try
			{
				reply = post(data);
			}
			catch (IOException e)
			{
				reply = null;
			}
			if (closed)
				return;
			if (reply != null)
			{
				listener.onData(reply);
				return;
			}
			attempts++;
			if (attempts > RETRY_LIMIT)
			{
				closed = true;
				connected = false;
				listener.onDisconnect(1);
				return;
			}
			listener.onRetry(attempts);
			if (!waitInterval())
				return;
		}
	}

	private byte[] post(String data) throws IOException
	{
		String target = url.indexOf("://") < 0 ? "http://" + url : url;
		if (extra != null)
			target += extra;
		HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
		try
		{
			c.setConnectTimeout(TIMEOUT);
			c.setReadTimeout(TIMEOUT);
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			byte[] body = data.getBytes("UTF-8");
			c.setFixedLengthStreamingMode(body.length);
			OutputStream out = c.getOutputStream();
			out.write(body);
			out.close();
			if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + c.getResponseCode());
			InputStream in = c.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;)
				bytes.write(buf, 0, n);
			in.close();
			return bytes.toByteArray();
		}
		finally
		{
			c.disconnect();
		}
	}

	protected void close()
	{
	}
}
