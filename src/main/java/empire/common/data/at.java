package empire.common.data;

public class at
{
}
