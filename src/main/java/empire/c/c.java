package empire.c;

public class c
{
}
