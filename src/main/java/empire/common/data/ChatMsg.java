package empire.common.data;

public class ChatMsg
{
}
