package empire.common.data;

public class BagItem
{
}
