package empire.common;

public class b_2
{
}
