package empire.common.data;

public class i
{
}
