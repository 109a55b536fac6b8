package empire.common.b.a;

/** The server passes on a request another player makes to this one (team invite or join, PK). */
public class ab extends empire.common.b.a_2
{
	public empire.common.data.ar b;

	public short a()
	{
		return 113;
	}
}
