package empire.common.f;

/** Asks the server to exchange for goods of the pay shop. */
public class t extends a_2
{
	public int goodId;

	private t()
	{
	}

	public t(int goodId)
	{
		this.goodId = goodId;
	}
}
