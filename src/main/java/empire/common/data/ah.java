package empire.common.data;

public class ah
{
}
