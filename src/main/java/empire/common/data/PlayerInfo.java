package empire.common.data;

public class PlayerInfo
{
}
