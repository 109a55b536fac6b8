/*
 * Static settings for the network code: numeric channel ids, string cp ids, storage and resource
 * path names, and default login and resource endpoints. Only channel and cp can change at runtime,
 * and LoginNetHelper reads both when it builds the region-login request.
 */
package com.garladex.network;

public class ChannelCfg {

    public static final int CHANNEL_LOCAL = 1;
    public static final int CHANNEL_91 = 2;
    public static final int CHANNEL_UC = 3;
    public static final int CHANNEL_360 = 4;
    public static final int CHANNEL_DOWNJOY = 5;
    public static final int CHANNEL_LANTENOR = 7;
    public static final int CHANNEL_OPPO = 8;

    public static final String CP_ID_LANTENOR = "0";
    public static final String CP_ID_LANTENOR_QQ = "32592";
    public static final String CP_ID_LANTENOR_QQ_BROWSER = "32612";
    public static final String CP_ID_MM = "32614";
    public static final String CP_ID_DOWNJOY = "32164";
    public static final String CP_ID_UC = "32188";
    public static final String CP_ID_360 = "0";
    public static final String CP_ID_91 = "32175";
    public static final String CP_ID_LOCAL = "0";

    /**
     * Starts as CHANNEL_LANTENOR (7) and is sent as the first field of the region-login request,
     * so any change must happen before that request is built.
     */
    public static int channel = CHANNEL_LANTENOR;
    public static String cp = "32617";

    public static final String RECORD_STORE = "loeLK";
    public static final String URI_STRING = "android.resource://com.garladex.activity.lantenorMM/";
    public static final String SD_ROOT_PATH = "loe_lkmm";

    // login
    public static final String REGION_HTTP_DEFAULT_IP = "login.game.example:9100/e/h";

    // res
    public static final String URL = "http://res.game.example:9100/res/check";
}
