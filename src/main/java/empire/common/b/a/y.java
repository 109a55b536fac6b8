package empire.common.b.a;

/** The server changes model c's pets: op b 1 adds pet f, 2 removes pet d, 3 makes f the battle pet, 4 leaves no battle pet. */
public class y extends empire.common.b.a_2
{
	public byte b;
	public int c;
	public int d;
	public empire.common.data.ah f;

	public short a()
	{
		return 123;
	}
}
