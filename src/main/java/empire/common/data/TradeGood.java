package empire.common.data;

public class TradeGood
{
}
