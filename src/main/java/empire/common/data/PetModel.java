package empire.common.data;

/**
 * A pet model (sheet table/pet_model.dat): what a pet of this model gains each level and the
 * model a level reset turns it into.
 */
public class PetModel
{
	public int id;
	public String name;
	public int addStr;
	public int addCon;
	public int addIlt;
	public int addWil;
	public int addAgi;
	public int addArmor;
	public int addRstMagic;
	public int birthPlace;
	public int resetModelId;

	public PetModel()
	{
	}
}
