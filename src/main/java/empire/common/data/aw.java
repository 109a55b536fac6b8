package empire.common.data;

public class aw
{
}
