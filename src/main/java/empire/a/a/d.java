package empire.a.a;

/** The connection listener under its short name; see ConnectionListener. */
public interface d extends ConnectionListener
{
}
