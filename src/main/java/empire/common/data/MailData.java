package empire.common.data;

public class MailData
{
}
