package empire.common.data;

public class Member
{
}
