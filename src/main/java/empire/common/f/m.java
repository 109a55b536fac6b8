package empire.common.f;

/** Asks the server to hire helpers (soldiers) of a template. */
public class m extends a_2
{
	public int tempId;
	public int num;

	private m()
	{
	}

	public m(int tempId, int num)
	{
		this.tempId = tempId;
		this.num = num;
	}
}
