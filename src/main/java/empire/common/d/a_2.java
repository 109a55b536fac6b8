package empire.common.d;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads and writes what the server sends: a batch of messages, each written by Codec, one after another. */
public final class a_2
{
	private a_2()
	{
	}

	/**
	 * The messages of a batch in the order they came. Malformed data ends the batch: the messages
	 * read before it are returned.
	 */
	public static List<empire.common.b.a_2> a(byte[] data)
	{
		List<empire.common.b.a_2> list = new ArrayList<empire.common.b.a_2>();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		try
		{
			while (in.available() > 0)
			{
				Object o = Codec.readObject(in);
				if (o instanceof empire.common.b.a_2)
					list.add((empire.common.b.a_2) o);
			}
		}
		catch (Exception | OutOfMemoryError e)
		{
			// the messages read so far stand (a broken length can ask for more memory than there is)
		}
		return list;
	}

	/** Writes messages as one batch, as a(byte[]) reads it. */
	public static byte[] a(List<? extends empire.common.b.a_2> list)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			for (empire.common.b.a_2 m : list)
				Codec.writeObject(out, m);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}
}
