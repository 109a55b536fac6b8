package empire.common.f;

import empire.common.d.Codec;

/** A request to the server: its public fields in the shared wire encoding. */
public abstract class Packet
{
	/** The text that Network.send puts after d=. */
	public String getContent()
	{
		return Codec.toText(this);
	}
}
