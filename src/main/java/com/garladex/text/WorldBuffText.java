/*
 * Turns a WorldBuff into display strings: a full description, a name-plus-effect line, and a short
 * status. Type 1 buffs are tracked by points (count against totalValue), and types 2 and 3 by
 * time. getDurationDesc shows what was granted in total, while getRemainDesc and getShortBuffInfo
 * show what is left now.
 */
package com.garladex.text;

import empire.common.data.WorldBuff;
import empire.common.g.b;

/*
 * 世界buff文本
 */
public class WorldBuffText {
	/*
	 * 获取世界buff描述
	 */
	public static String getBuffDesc(WorldBuff buff, boolean isDuration, boolean isActivate) {
		// A null buff gives an empty string; the two helpers called below have no null check of
		// their own.
		if (buff == null)
			return "";

		StringBuffer sb = new StringBuffer();
		sb.append(buff.desc);
		sb.append("<BR/>");
		if (isDuration)
			sb.append(getDurationDesc(buff, isActivate));
		else
			sb.append(getRemainDesc(buff, isActivate));
		return sb.toString();
	}

	/*
	 * 获取特殊效果的显示效果信息
	 */
	public static String getBuffEffectInfo(WorldBuff buff, int value) {
		if (buff == null) {
			return "";
		}
		// Codes other than 200, 201 and 202 give an empty format, so the result is only the name
		// and the colon.
		String format = getEffectFormat(buff.power);
		return buff.name + "：" + String.format(format, value);

	}

	/*
	 * 获取格式
	 */
	private static String getEffectFormat(short code) {
		String format = "";
		switch (code) {
			case 200:
				format = "恢复 %d 点HP及MP";
				break;
			case 201:
			case 202:
				format = "获得额外 %d 点经验";
				break;
		}
		return format;
	}

	/*
	 * 获取总量时效描述
	 */
	public static String getDurationDesc(WorldBuff buff, boolean isActivate) {
		String desc = "";
		String value = "";
		switch (buff.getType()) {
			case 1:
				desc = "总量";
				value = String.valueOf(buff.totalValue) + "点";
				break;
			case 2:
				desc = "时效";
				// ownTime is scaled by 60 × 1000, so 5 becomes 300000 before it is formatted.
				value = GameText.formatTimeDuration(buff.ownTime * 60L * 1000L);
				break;
			case 3:
				desc = "有效期";
				value = GameText.formatDate(buff.expireDate, true);
				break;
		}

		// A type outside 1 to 3 leaves both label and value empty, so only the colon and an empty
		// highlight remain.
		return new StringBuffer().append(desc).append("：").append(GameText.highlightValue(value, isActivate)).toString();
	}

	public static String getRemainDesc(WorldBuff buff, boolean isActivate) {
		String value = "";

		switch (buff.getType()) {
			case 1: {
				int current = buff.count;

				if (current <= 0)
					value = "已消耗";
				else
					value = String.valueOf(current) + "点";
			}
				break;
			case 2:
			case 3: {
				// The difference goes negative once expireTime has passed and is formatted as it
				// is.
				value = GameText.formatTimeDuration(buff.expireTime - System.currentTimeMillis(), true);
			}
				break;
		}

		return new StringBuffer().append("剩余").append("：").append(GameText.highlightValue(value, isActivate)).toString();
	}

	/*
	 * 获取短信息(mm:ss或百分比)
	 */
	public static boolean getShortBuffInfo(WorldBuff buff, StringBuffer sb) {
		int status = 0;
		// A buffer created here is local, so with a null sb only the returned flag reaches the
		// caller.
		if (sb == null)
			sb = new StringBuffer();
		if (buff == null) {
			sb.append("??");
		} else {
			String value = "";
			switch (buff.getType()) {
				case 2:
				case 3: {
					long current = System.currentTimeMillis();
					long remain = buff.expireTime - current;
					if (remain <= 0) {
						value = "已过期";
					} else {
						value = b.a(remain, "mm:ss");
						status = 1;
					}
				}
					break;
				default: {
					if (buff.count > 0)
						status = 1;
					// The percentage is rounded up: count 3 of totalValue 7 gives 300/7 ≈ 42.86,
					// shown as 43%. A count of zero or less shows the expired text instead.
					value = status == 0 ? "已失效" : String.valueOf((int) Math.ceil((double) buff.count * 100d / (double) buff.totalValue)) + "%";
				}
					break;
			}

			sb.append(value);
		}

		return status == 1;
	}
}
