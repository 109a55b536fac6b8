package empire.common.data;

public class BattlePet
{
}
