package empire.common.data;

public class aa
{
}
