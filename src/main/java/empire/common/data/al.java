package empire.common.data;

public class al
{
}
