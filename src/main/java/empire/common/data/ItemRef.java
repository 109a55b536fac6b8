package empire.common.data;

public class ItemRef
{
}
