/*
 * Builds the repair prompt: a heading, an HTML line break, an image tag and the total repair cost
 * from the World singleton.
 */
package com.garladex.text;

import com.garladex.world.World;

public class WorldText {
	public static String getRepairCostText() {
		World world = World.instance();
		int allCost = world.getAllRepairCost();

		StringBuilder sb = new StringBuilder();
		sb.append("修理装备需要花费：");
		sb.append("<br/>");

		sb.append(GameText.getImageText(2130837957));
		sb.append(allCost);

		return sb.toString();
	}
}
