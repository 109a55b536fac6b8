package empire.common.data;

public class CharacterData
{
}
