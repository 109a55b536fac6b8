package empire.common.f;

/** Asks the server to set a gem into a slot of an equipment item. */
public class v extends a_2
{
	public short gemBag;
	public int gemId;
	public short equipBag;
	public int equipId;
	public byte equipSlot;

	private v()
	{
	}

	public v(short gemBag, int gemId, short equipBag, int equipId, byte equipSlot)
	{
		this.gemBag = gemBag;
		this.gemId = gemId;
		this.equipBag = equipBag;
		this.equipId = equipId;
		this.equipSlot = equipSlot;
	}
}
