package empire.common.data;

public class ItemFormula
{
}
