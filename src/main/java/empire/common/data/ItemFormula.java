package empire.common.data;

/**
 * A forge formula (sheet table/item_formula.dat): the item it makes from up to four kinds of
 * material and a sum of money 3.
 */
public class ItemFormula
{
	public int id;
	public int itemId;
	public int reqItemId1;
	public short reqItemCount1;
	public int reqItemId2;
	public short reqItemCount2;
	public int reqItemId3;
	public short reqItemCount3;
	public int reqItemId4;
	public short reqItemCount4;
	public int reqMoney3;

	public ItemFormula()
	{
	}
}
