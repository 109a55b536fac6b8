package empire.common.data;

public class x
{
}
