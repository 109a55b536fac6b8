package empire.common.data;

public class PetModel
{
}
