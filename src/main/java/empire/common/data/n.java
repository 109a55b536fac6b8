package empire.common.data;

public class n
{
}
