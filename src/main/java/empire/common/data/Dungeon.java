package empire.common.data;

public class Dungeon
{
}
