package empire.common.data;

public class w
{
}
