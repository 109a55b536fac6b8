package empire.common.data;

public class au
{
}
