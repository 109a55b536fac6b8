package empire.common.data;

public class ap
{
}
