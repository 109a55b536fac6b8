package empire.common.data;

public class aq
{
}
