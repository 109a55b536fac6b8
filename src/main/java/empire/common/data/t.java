package empire.common.data;

public class t
{
}
