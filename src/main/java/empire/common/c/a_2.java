package empire.common.c;

/**
 * Applies one message from the server on the client. Each handler is built around the message it
 * handles; execute() applies it and returns the id of the stage to go to, or 0 to stay.
 */
public abstract class a_2
{
	/** The message this handler applies. */
	protected empire.common.b.a_2 control;

	public a_2(empire.common.b.a_2 control)
	{
		this.control = control;
	}

	public abstract int execute();

	/** True for a reply to one of the client's requests (codes below 100), which ends the wait for it. */
	public boolean isResponseControl()
	{
		return control != null && control.a() < 100;
	}
}
