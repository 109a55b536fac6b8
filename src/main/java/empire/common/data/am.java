package empire.common.data;

public class am
{
}
