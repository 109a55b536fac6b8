package empire.common.data;

public class av
{
}
