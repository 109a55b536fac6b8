package empire.common.data;

public class g
{
}
