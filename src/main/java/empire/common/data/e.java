package empire.common.data;

public class e
{
}
