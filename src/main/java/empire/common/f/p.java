package empire.common.f;

/** Asks the server to create a character for the account. */
public class p extends a_2
{
	public String name;
	public byte job;
	public byte gender;
	public String img;
	public String desc;
	public int area;

	private p()
	{
	}

	public p(String name, byte job, byte gender, String img, String desc, int area)
	{
		this.name = name;
		this.job = job;
		this.gender = gender;
		this.img = img;
		this.desc = desc;
		this.area = area;
	}
}
