package empire.common.f;

/** Asks the server to set the shortcut (battle) skills of the player or of a pet. */
public class e extends a_2
{
	public static final byte PLAYER = 1;
	public static final byte PET = 2;

	public byte op;
	/** PET: the pet. */
	public int petId;
	public int[] skillIds;

	private e()
	{
	}

	public static e a(int petId, int[] skillIds)
	{
		e m = new e();
		m.op = PET;
		m.petId = petId;
		m.skillIds = skillIds;
		return m;
	}

	public static e a(int[] skillIds)
	{
		e m = new e();
		m.op = PLAYER;
		m.skillIds = skillIds;
		return m;
	}
}
