package empire.common.data;

public class ItemInfo
{
}
