package empire.common.data;

public class ai
{
}
