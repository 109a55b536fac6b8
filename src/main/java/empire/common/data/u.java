package empire.common.data;

public class u
{
}
