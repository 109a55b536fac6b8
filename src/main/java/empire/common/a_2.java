package empire.common;

public class a_2
{
}
