package empire.common.data;

public class r
{
}
