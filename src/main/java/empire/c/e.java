package empire.c;

public class e
{
}
