package empire.b;

public class b
{
}
