package empire.common.f;

/** Base of the requests under their short names; see Packet. */
public abstract class a_2 extends Packet
{
}
