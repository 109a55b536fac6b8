package empire.common.data;

public class PlayerData
{
}
