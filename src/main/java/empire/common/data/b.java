package empire.common.data;

public class b
{
}
