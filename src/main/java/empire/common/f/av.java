package empire.common.f;

/** Asks the server to sell an item from the bag. */
public class av extends a_2
{
	public short slot;
	public byte num;

	private av()
	{
	}

	public av(short slot, byte num)
	{
		this.slot = slot;
		this.num = num;
	}
}
