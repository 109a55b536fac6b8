package empire.common.data;

public class Item
{
}
