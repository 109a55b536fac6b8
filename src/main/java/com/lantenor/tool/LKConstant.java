package com.lantenor.tool;

import java.text.SimpleDateFormat;

public class LKConstant {
	/** Time stamp format of the requests sent to the log server. */
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
