package empire.common.data;

public class o
{
}
