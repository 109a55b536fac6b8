package empire.common.data;

public class PlayerItem
{
}
