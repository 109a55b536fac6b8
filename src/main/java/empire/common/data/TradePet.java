package empire.common.data;

public class TradePet
{
}
