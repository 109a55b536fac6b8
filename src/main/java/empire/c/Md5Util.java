package empire.c;

public class Md5Util
{
}
