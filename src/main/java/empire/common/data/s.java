package empire.common.data;

public class s
{
}
