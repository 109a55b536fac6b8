package empire.common.data;

public class a_2
{
}
