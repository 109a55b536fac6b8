package empire.common.a.c;

/** The plan sent when none was chosen: the actor defends. */
public class DefaultPlan extends d
{
}
