package empire.common.data;

public class Bag
{
}
