package empire.common.f;

/** Asks the server to improve (forge up) an equipment item. */
public class aa extends a_2
{
	public short bag;
	public int itemId;
	/** Whether a luck item is spent on it. */
	public boolean useLuck;

	private aa()
	{
	}

	public aa(short bag, int itemId, boolean useLuck)
	{
		this.bag = bag;
		this.itemId = itemId;
		this.useLuck = useLuck;
	}
}
