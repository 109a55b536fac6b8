package empire.common.data;

public class StatData
{
}
