package empire.common.data;

public class z
{
}
