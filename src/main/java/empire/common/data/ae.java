package empire.common.data;

public class ae
{
}
