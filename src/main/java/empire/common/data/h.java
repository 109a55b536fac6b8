package empire.common.data;

public class h
{
}
