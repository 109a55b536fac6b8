package empire.common.data;

public class aj
{
}
