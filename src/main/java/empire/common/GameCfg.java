package empire.common;

public class GameCfg
{
}
