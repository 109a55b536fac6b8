package empire.common.data;

public class DungeonLevel
{
}
