package empire.common.data;

public class f
{
}
