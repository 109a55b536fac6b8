package empire.common.data;

public class c
{
}
