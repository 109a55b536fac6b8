package empire.common.data;

/** A row of the ladder ranking: rank (a), player id (b), name (c), level (d), job (e) and looks (f). */
public class n
{
	public short a;
	public int b;
	public String c;
	public byte d;
	public byte e;
	public m f;

	public n()
	{
	}
}
