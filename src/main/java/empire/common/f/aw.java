package empire.common.f;

/** Asks the server to set the automatic battle skills of the player or of a pet. */
public class aw extends a_2
{
	public static final byte PLAYER = 1;
	public static final byte PET = 2;

	public byte op;
	/** PET: the pet. */
	public int petId;
	public int[] skillIds;

	private aw()
	{
	}

	public static aw a(int petId, int[] skillIds)
	{
		aw m = new aw();
		m.op = PET;
		m.petId = petId;
		m.skillIds = skillIds;
		return m;
	}

	public static aw a(int[] skillIds)
	{
		aw m = new aw();
		m.op = PLAYER;
		m.skillIds = skillIds;
		return m;
	}
}
