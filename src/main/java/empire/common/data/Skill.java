package empire.common.data;

public class Skill
{
}
