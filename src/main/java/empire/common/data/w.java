package empire.common.data;

/** Another player on the map (model type 3): the model data with its looks (a) and battle pet (b). */
public class w extends z
{
	public m a = new m();
	public ah b;

	public w()
	{
		type = 3;
	}

	public w(int id, String name)
	{
		super((byte) 3, id, name);
	}
}
