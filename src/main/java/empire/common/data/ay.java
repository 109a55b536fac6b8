package empire.common.data;

public class ay
{
}
