package empire.common.data;

public class ShopInfo
{
}
