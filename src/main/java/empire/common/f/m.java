package empire.common.f;

/** Asks the server to hire a helper (soldier) of a soldier shop. */
public class m extends a_2
{
	public int shopId;
	public int soldierId;

	private m()
	{
	}

	public m(int shopId, int soldierId)
	{
		this.shopId = shopId;
		this.soldierId = soldierId;
	}
}
