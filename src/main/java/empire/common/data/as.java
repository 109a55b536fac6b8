package empire.common.data;

public class as
{
}
