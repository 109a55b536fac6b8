package empire.common.data;

public class PlayerDungeon
{
}
