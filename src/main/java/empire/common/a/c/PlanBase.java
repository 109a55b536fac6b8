package empire.common.a.c;

/** What a battle actor is told to do in a round; a_2 holds the fields every plan has. */
public abstract class PlanBase
{
}
