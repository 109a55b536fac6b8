package empire.common.data;

public class ActivityData
{
}
