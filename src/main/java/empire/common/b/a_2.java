package empire.common.b;

/**
 * A message the server sends the client: a reply to one of the client's requests (codes 1 to 53)
 * or a control that changes the client's state on its own (codes 100 to 138).
 */
public abstract class a_2
{
	/** The message's code, fixed per class; ControlHandlerFactory picks the handler by it. */
	public abstract short a();
}
