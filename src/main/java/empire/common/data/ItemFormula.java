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
	public int reqItemCount1;
	public int reqItemId2;
	public int reqItemCount2;
	public int reqItemId3;
	public int reqItemCount3;
	public int reqItemId4;
	public int reqItemCount4;
	public int reqMoney3;

	public ItemFormula()
	{
	}
}
