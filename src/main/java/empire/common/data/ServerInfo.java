package empire.common.data;

public class ServerInfo
{
}
