package empire.common.data;

public class ag
{
}
