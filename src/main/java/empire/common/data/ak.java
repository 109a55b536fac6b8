package empire.common.data;

public class ak
{
}
