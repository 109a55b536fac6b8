package empire.b;

public class d
{
}
