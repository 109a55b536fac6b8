package empire.common.data;

public class Helper
{
}
