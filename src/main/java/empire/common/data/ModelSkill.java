package empire.common.data;

public class ModelSkill
{
}
