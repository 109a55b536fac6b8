package empire.common.b.a;

/** The server changes attributes of model b by the operations c (op 1 adds, op 2 sets). */
public class c extends empire.common.b.a_2
{
	public int b;
	public empire.common.data.b[] c;

	public short a()
	{
		return 101;
	}
}
