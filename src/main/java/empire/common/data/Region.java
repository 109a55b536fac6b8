package empire.common.data;

public class Region
{
}
