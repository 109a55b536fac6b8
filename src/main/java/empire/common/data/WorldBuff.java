package empire.common.data;

public class WorldBuff
{
}
