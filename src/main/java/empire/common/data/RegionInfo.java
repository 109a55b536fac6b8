package empire.common.data;

public class RegionInfo
{
}
