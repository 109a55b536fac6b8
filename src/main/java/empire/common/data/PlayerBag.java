package empire.common.data;

public class PlayerBag
{
}
