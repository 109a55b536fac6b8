package empire.common.data;

/**
 * A player looked at in detail (model type 0 of another player): the model data with the looks
 * (V), the bag with the equipment (W) and the battle pet (X).
 */
public class ak extends z
{
	public m V = new m();
	public c W = new c();
	public ah X;

	public ak()
	{
	}
}
