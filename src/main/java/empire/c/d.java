package empire.c;

public class d
{
}
