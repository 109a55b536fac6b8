package empire.common.data;

public class ModelData
{
}
