package empire.common.data;

public class HelperData
{
}
