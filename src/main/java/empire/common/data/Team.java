package empire.common.data;

public class Team
{
}
