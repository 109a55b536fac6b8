package empire.common.data;

public class ar
{
}
