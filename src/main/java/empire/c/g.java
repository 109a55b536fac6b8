package empire.c;

public class g
{
}
