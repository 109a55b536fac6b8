package empire.common.data;

import java.util.ArrayList;

/**
 * A shop: the list of what it sells (av items, aw hired helpers or au world buffs, by shop kind)
 * with the shop's id and name. shopId repeats a under the name the shop stage reads.
 */
public class at extends ArrayList
{
	/** Shop id. */
	public int a;
	public transient int shopId;
	public String shopName;

	public at()
	{
	}

	public at(int shopId, String shopName)
	{
		a = this.shopId = shopId;
		this.shopName = shopName;
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		shopId = a;
	}
}
