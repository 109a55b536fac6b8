package empire.common.data;

public class DungeonUtil
{
}
