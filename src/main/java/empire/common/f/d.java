package empire.common.f;

/** The battle plan request under its short name; see PlanMsg. */
public class d extends PlanMsg
{
}
