package empire.common.data;

/** The template id of a full map id, as u.a. */
public class MapUtil
{
	public static int getTemplateMapID(long fullMapID)
	{
		return u.a(fullMapID);
	}
}
