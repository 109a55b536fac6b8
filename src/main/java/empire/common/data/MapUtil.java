package empire.common.data;

public class MapUtil
{
}
