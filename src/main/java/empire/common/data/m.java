package empire.common.data;

public class m
{
}
