package empire.common.data;

public class ao
{
}
