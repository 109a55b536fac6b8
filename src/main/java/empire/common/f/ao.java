package empire.common.f;

/** Asks the server to do something with the pets: release, forget a skill, compose, battle, reset, more slots. */
public class ao extends a_2
{
	public static final byte REMOVE = 1;
	public static final byte REMOVE_SKILL = 2;
	public static final byte COMPOSE = 3;
	public static final byte ADD_COUNT = 4;
	public static final byte SET_BATTLE = 5;
	public static final byte UNSET_BATTLE = 6;
	public static final byte RESET_TALENT = 7;
	public static final byte RESET_LEVEL = 8;

	public byte op;
	public int petId;
	/** REMOVE_SKILL: the skill slot. */
	public int slot;
	/** COMPOSE: the second pet. */
	public int petId2;
	/** COMPOSE: the skills kept from the first and the second pet. */
	public int skillId1;
	public int skillId2;

	private ao()
	{
	}

	private ao(byte op, int petId)
	{
		this.op = op;
		this.petId = petId;
	}

	/** Release a pet. */
	public static ao a(int petId)
	{
		return new ao(REMOVE, petId);
	}

	/** Forget the skill in a slot of a pet. */
	public static ao a(int petId, int slot)
	{
		ao m = new ao(REMOVE_SKILL, petId);
		m.slot = slot;
		return m;
	}

	/** Compose two pets into one. */
	public static ao a(int petId1, int petId2, int skillId1, int skillId2)
	{
		ao m = new ao(COMPOSE, petId1);
		m.petId2 = petId2;
		m.skillId1 = skillId1;
		m.skillId2 = skillId2;
		return m;
	}

	/** One more pet slot. */
	public static ao b()
	{
		return new ao(ADD_COUNT, 0);
	}

	/** Take a pet into battle. */
	public static ao b(int petId)
	{
		return new ao(SET_BATTLE, petId);
	}

	/** Let the battle pet rest. */
	public static ao c(int petId)
	{
		return new ao(UNSET_BATTLE, petId);
	}

	public static ao d(int petId)
	{
		return new ao(RESET_TALENT, petId);
	}

	public static ao e(int petId)
	{
		return new ao(RESET_LEVEL, petId);
	}
}
