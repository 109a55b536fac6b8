package empire.a.a;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A connector over a TCP socket. Each message travels as a frame: an int length followed by that
 * many bytes (UTF-8 text to the server). Every frame the server sends goes to onData.
 */
public class SocketConnector extends Connector
{
	/** Milliseconds a connect attempt may take. */
	public static final int CONNECT_TIMEOUT = 10000;

	private final String ip;
	private final int port;
	private Socket socket;
	private DataOutputStream out;

	public SocketConnector(String ip, int port, ConnectionListener listener)
	{
		super(listener);
		this.ip = ip;
		this.port = port;
	}

	public void d() throws Exception
	{
		final Socket s = open();
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				serve(s);
			}
		}, "SocketConnector");
		t.setDaemon(true);
		t.start();
	}

	protected void connectInBackground()
	{
		Socket s;
		try
		{
			s = open();
		}
		catch (IOException e)
		{
			s = null;
		}
		serve(s);
	}

	/** Makes the connection and reports onConnect. */
	private Socket open() throws IOException
	{
		Socket s = new Socket();
		try
		{
			s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
		}
		catch (IOException e)
		{
			quietClose(s);
			throw e;
		}
		synchronized (this)
		{
			if (closed)
			{
				quietClose(s);
				throw new IOException("closed");
			}
			socket = s;
			out = new DataOutputStream(s.getOutputStream());
			connected = true;
		}
		listener.onConnect();
		return s;
	}

	/**
	 * Reads frames from an open socket (none when s is null) until it fails, then connects again
	 * while attempts remain.
	 */
	private void serve(Socket s)
	{
		boolean wasUp = s != null;
		int attempts = 0;
		while (true)
		{
			if (s != null)
			{
				attempts = 0;
				read(s);
				synchronized (this)
				{
					connected = false;
					quietClose(s);
				}
			}
			if (closed)
				return;
			attempts++;
			if (attempts > RETRY_LIMIT || wasUp && !keepAlive)
			{
				closed = true;
				listener.onDisconnect(1);
				return;
			}
			if (wasUp)
				listener.onReconnect(attempts);
			else
				listener.onRetry(attempts);
			if (!waitInterval())
				return;
			try
			{
				s = open();
				wasUp = true;
			}
			catch (IOException e)
			{
				s = null;
			}
		}
	}

	private void read(Socket s)
	{
		try
		{
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (!closed)
			{
				byte[] frame = new byte[in.readInt()];
				in.readFully(frame);
				listener.onData(frame);
			}
		}
		catch (IOException e)
		{
		}
	}

	public void sendData(String data)
	{
		try
		{
			byte[] bytes = data.getBytes("UTF-8");
			synchronized (this)
			{
				if (!connected || out == null)
					return;
				out.writeInt(bytes.length);
				out.write(bytes);
				out.flush();
			}
		}
		catch (IOException e)
		{
			// the reading thread sees the broken socket and reconnects
			close();
		}
	}

	protected synchronized void close()
	{
		quietClose(socket);
		socket = null;
		out = null;
	}

	private static void quietClose(Socket s)
	{
		if (s == null)
			return;
		try
		{
			s.close();
		}
		catch (IOException e)
		{
		}
	}
}
