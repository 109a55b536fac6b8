package empire.common.data;

/**
 * A request from another player waiting for an answer: request id (a), the asking model (b) and
 * its name (c), the model asked (d) and the kind (e: 1 a duel, 2 a team invitation, 3 a request
 * to join the team).
 */
public class ar
{
	public int a;
	public int b;
	public String c;
	public int d;
	public byte e;

	public ar()
	{
	}
}
