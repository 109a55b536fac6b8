package empire.common.f;

/** Asks the server for the helpers a soldier shop hires out. */
public class k extends a_2
{
	public int soldierShopId;

	private k()
	{
	}

	public k(int soldierShopId)
	{
		this.soldierShopId = soldierShopId;
	}
}
