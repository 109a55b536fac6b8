package empire.common.f;

/** Asks the server for the goods of an item shop. */
public class i extends a_2
{
	public int shopId;

	private i()
	{
	}

	public i(int shopId)
	{
		this.shopId = shopId;
	}
}
