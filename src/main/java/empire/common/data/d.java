package empire.common.data;

public class d
{
}
