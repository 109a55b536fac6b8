package empire.common.data;

public class y
{
}
