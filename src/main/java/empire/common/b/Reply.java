package empire.common.b;

/** A reply to one of the client's requests: result code b (negative on failure) and a text c to show. */
public abstract class Reply extends a_2
{
	public byte b;
	public String c;
}
