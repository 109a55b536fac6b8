package empire.common.data;

public class ax
{
}
