package empire.common.data;

public class SpeakerMsg
{
}
